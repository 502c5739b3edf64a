/*
 * Form rule whose list of values must be flattened before saving: toValues walks every gadget of
 * an AppContent, or a single gadget, and sets each rule's value to its values joined by commas.
 * getContentValues then writes that value with the rule's id and fieldId.
 */
package com.lannoren.appmakerstorenative.data.entity;

import android.content.ContentValues;
import android.content.Context;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.lannoren.appmakerstorenative.data.DataStore;
import com.lannoren.appmakerstorenative.data.network.util.ContentSaveable;

import java.util.ArrayList;
import java.util.List;

/**
 * A form rule: a field and the values that trigger it. The server sends a list of values; the
 * table stores them as one text, joined with commas.
 */
public class ConditionalLogicFormEditor implements ContentSaveable {

    private long id;
    private String fieldId;
    private List<String> values = new ArrayList<>();
    /**
     * Null until toValues runs, so a rule saved without that step gets a null value column.
     */
    private String value;

    /**
     * Converts the values of every rule of every gadget in the content.
     */
    public static void toValues(Context context, AppContent appContent) {
        for (DataStore.Gadget gadget : appContent.getGadgets()) {
            toValues(context, gadget);
        }
    }

    public static void toValues(Context context, DataStore.Gadget gadget) {
        for (ConditionalLogicFormEditor rule : gadget.getConditionalLogic()) {
            // For example, values ["a", "b"] become "a,b".
            rule.value = TextUtils.join(",", rule.values);
        }
    }

    @Override
    public String getTableName() {
        return "form_editor_conditional_logic";
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        // The rule's own id becomes _id, while ContentSaveableSaver adds gadget_id.
        contentValues.put(BaseColumns._ID, id);
        contentValues.put("field_id", fieldId);
        contentValues.put("value", value);
        return contentValues;
    }
}
