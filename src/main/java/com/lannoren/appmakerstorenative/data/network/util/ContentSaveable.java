/*
 * The saver calls both methods when it builds an insert: getTableName picks the URI and
 * getContentValues the columns.
 */
package com.lannoren.appmakerstorenative.data.network.util;

import android.content.ContentValues;

/**
 * An entity that ContentSaveableSaver stores as one row of its table.
 */
public interface ContentSaveable {

    String getTableName();

    ContentValues getContentValues();
}
