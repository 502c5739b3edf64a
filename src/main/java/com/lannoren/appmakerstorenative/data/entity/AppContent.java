/*
 * Root of the content download. ContentSaveableSaver writes its lastUpdate as the single
 * app_content row and writes its gadgets as rows of their own. RealmContentManager compares that
 * lastUpdate with the server status to decide whether an update is due.
 */
package com.lannoren.appmakerstorenative.data.entity;

import android.content.ContentValues;

import com.lannoren.appmakerstorenative.data.DataStore;
import com.lannoren.appmakerstorenative.data.network.util.ContentSaveable;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's whole content as the server sends it.
 */
public class AppContent implements ContentSaveable {

    private long lastUpdate;
    private List<DataStore.Gadget> gadgets = new ArrayList<>();

    public long getLastUpdate() {
        return lastUpdate;
    }

    public List<DataStore.Gadget> getGadgets() {
        return gadgets;
    }

    @Override
    public String getTableName() {
        return "app_content";
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("last_update", lastUpdate);
        return values;
    }
}
