/*
 * Holds Gadget, the entity that arrives inside AppContent and that ContentSaveableSaver writes as
 * a gadget row, with its POI items and form rules as rows of their own tables.
 */
package com.lannoren.appmakerstorenative.data;

import android.content.ContentValues;

import com.lannoren.appmakerstorenative.data.entity.ConditionalLogicFormEditor;
import com.lannoren.appmakerstorenative.data.entity.PoiGadgetItem;
import com.lannoren.appmakerstorenative.data.network.util.ContentSaveable;

import java.util.ArrayList;
import java.util.List;

public class DataStore {

    /**
     * A gadget of the app, with its POI items and its form rules.
     */
    public static class Gadget implements ContentSaveable {

        private long id;
        private String key;
        /**
         * Both lists start empty, so a gadget whose JSON leaves them out makes the saver add no
         * rows for them.
         */
        private List<PoiGadgetItem> poiItems = new ArrayList<>();
        private List<ConditionalLogicFormEditor> conditionalLogic = new ArrayList<>();

        public long getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public List<PoiGadgetItem> getPoiItems() {
            return poiItems;
        }

        public List<ConditionalLogicFormEditor> getConditionalLogic() {
            return conditionalLogic;
        }

        @Override
        public String getTableName() {
            return "gadget";
        }

        @Override
        public ContentValues getContentValues() {
            // Only key goes in; the saver adds _id from the id it is given.
            ContentValues values = new ContentValues();
            values.put("key", key);
            return values;
        }
    }
}
