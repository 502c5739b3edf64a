/*
 * Static helper that closes a Cursor without the caller checking for null or state first; the
 * private constructor keeps it from being instantiated.
 */
package com.lannoren.appmakerstorenative.utils;

import android.database.Cursor;

public final class CursorUtils {

    private CursorUtils() {
    }

    /**
     * Closes a cursor that is still open. Null is ignored and a failure while closing is swallowed.
     */
    public static void closeQuietly(Cursor cursor) {
        if (cursor == null || cursor.isClosed()) {
            return;
        }
        try {
            cursor.close();
        } catch (Exception ignored) {
        }
    }
}
