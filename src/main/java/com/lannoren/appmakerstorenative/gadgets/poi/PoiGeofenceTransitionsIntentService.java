/*
 * IntentService that logs each intent it is given, handling them one at a time on its worker
 * thread.
 */
package com.lannoren.appmakerstorenative.gadgets.poi;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

/**
 * Receives the geofence transitions that PoiGeofencesRetainFragment registers for, and logs each.
 */
public class PoiGeofenceTransitionsIntentService extends IntentService {

    private static final String TAG = "PoiGeofenceTransitions";

    public PoiGeofenceTransitionsIntentService() {
        // TAG also names the worker thread.
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is logged as null instead of throwing.
        Log.i(TAG, "Geofence transition: " + intent + " " + (intent == null ? null : intent.getExtras()));
    }
}
