/*
 * POI entity that ContentSaveableSaver inserts into poi_item, with its own id as _id and gadget_id
 * added from the gadget that owns it.
 */
package com.lannoren.appmakerstorenative.data.entity;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.lannoren.appmakerstorenative.data.network.util.ContentSaveable;

/**
 * A point of interest of a gadget; its row in poi_item is what the geofences follow.
 */
public class PoiGadgetItem implements ContentSaveable {

    private long id;
    private double latitude;
    private double longitude;
    private int radius;

    @Override
    public String getTableName() {
        return "poi_item";
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        // Because _id is the server's id, two items with the same id in one batch would clash on
        // the primary key.
        values.put(BaseColumns._ID, id);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("radius", radius);
        return values;
    }
}
