/*
 * Turns downloaded content into a list of ContentProviderOperation for AppProvider, with the
 * deletes first and the inserts after, so the caller can apply it as one batch. One constructor
 * serves a whole AppContent, the other a single gadget whose row id is fixed when the saver is
 * made. Both paths share addGadget, which inserts the gadget and then its POI items and form
 * rules, tagged with its id through gadget_id.
 */
package com.lannoren.appmakerstorenative.data.network.util;

import android.content.ContentProviderOperation;
import android.provider.BaseColumns;

import com.lannoren.appmakerstorenative.data.AppProvider;
import com.lannoren.appmakerstorenative.data.DataStore;
import com.lannoren.appmakerstorenative.data.entity.AppContent;
import com.lannoren.appmakerstorenative.data.entity.ConditionalLogicFormEditor;
import com.lannoren.appmakerstorenative.data.entity.PoiGadgetItem;

import java.util.ArrayList;

/**
 * Builds the provider operations that replace stored content. The old rows are deleted first, so
 * rows the server no longer sends are gone once the batch is applied. Writes use no-notify URIs.
 */
public class ContentSaveableSaver {

    private static final String[] CONTENT_TABLES = {
            "app_content", "gadget", "poi_item", "form_editor_conditional_logic"};

    private final long gadgetId;

    /**
     * A saver for a whole AppContent.
     */
    public ContentSaveableSaver() {
        this(0);
    }

    /**
     * A saver for the one gadget stored under gadgetId.
     */
    public ContentSaveableSaver(long gadgetId) {
        this.gadgetId = gadgetId;
    }

    public void saveItemToOperations(AppContent appContent, ArrayList<ContentProviderOperation> operations) {
        // Every row of the four tables is removed, not only the rows being replaced; the deletes
        // go ahead of the inserts because a later delete would remove the new rows as well.
        for (String table : CONTENT_TABLES) {
            operations.add(ContentProviderOperation.newDelete(AppProvider.contentUriNoNotify(table)).build());
        }
        operations.add(insert(appContent).build());
        for (DataStore.Gadget gadget : appContent.getGadgets()) {
            addGadget(gadget, gadget.getId(), operations);
        }
    }

    public void saveItemToOperations(DataStore.Gadget gadget, ArrayList<ContentProviderOperation> operations) {
        // The same id selects the old gadget row and, through gadget_id, its POI items and rules,
        // then becomes the _id and gadget_id of the new rows; with gadgetId 12 all three deletes
        // match "12".
        String[] args = {String.valueOf(gadgetId)};
        operations.add(ContentProviderOperation.newDelete(AppProvider.contentUriNoNotify("gadget"))
                .withSelection(BaseColumns._ID + "=?", args).build());
        for (String table : new String[]{"poi_item", "form_editor_conditional_logic"}) {
            operations.add(ContentProviderOperation.newDelete(AppProvider.contentUriNoNotify(table))
                    .withSelection("gadget_id=?", args).build());
        }
        addGadget(gadget, gadgetId, operations);
    }

    private static void addGadget(DataStore.Gadget gadget, long id, ArrayList<ContentProviderOperation> operations) {
        operations.add(insert(gadget).withValue(BaseColumns._ID, id).build());
        for (PoiGadgetItem item : gadget.getPoiItems()) {
            operations.add(insert(item).withValue("gadget_id", id).build());
        }
        for (ConditionalLogicFormEditor rule : gadget.getConditionalLogic()) {
            operations.add(insert(rule).withValue("gadget_id", id).build());
        }
    }

    /**
     * Starts an insert on the no-notify URI of the item's table with the item's own values;
     * callers add the ids with withValue before build.
     */
    private static ContentProviderOperation.Builder insert(ContentSaveable item) {
        return ContentProviderOperation.newInsert(AppProvider.contentUriNoNotify(item.getTableName()))
                .withValues(item.getContentValues());
    }
}
