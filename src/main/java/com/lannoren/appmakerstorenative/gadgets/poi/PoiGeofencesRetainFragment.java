/*
 * Keeps device geofences in step with the POI rows in the content provider, and survives
 * configuration changes as a retained fragment. Creating it connects a Google API client; once
 * connected, an async query reads every POI row. That result is diffed against the set of ids
 * registered earlier, so only new POIs are added and vanished ones are removed. The id set lives
 * in mPrevAddedGeofences: it is restored from the provider on attach or from the saved bundle, and
 * written back to the provider on destroy. Location updates are requested after connection and
 * removed on disconnect.
 */
package com.lannoren.appmakerstorenative.gadgets.poi;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.AsyncQueryHandler;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.BaseColumns;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.lannoren.appmakerstorenative.BuildConfig;
import com.lannoren.appmakerstorenative.data.AppProvider;
import com.lannoren.appmakerstorenative.utils.CursorUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PoiGeofencesRetainFragment extends Fragment {

    /**
     * Columns read from each POI row to build a circular geofence; the _id doubles as the geofence
     * request id.
     */
    private static final String[] PROJECTION = {
            "longitude",
            "latitude",
            "radius",
            BaseColumns._ID};
    private static final String GEOFENCE_STATE = "poi_geofence_state";

    private static final int GEOFENCE_DWELL_EXPIRATION_IN_MILLISECONDS = 3 * 1000;
    public static final String TAG = "GeofencesInstance";

    private ApiClientConnection mApiClient;

    /**
     * Table holding the ids registered as geofences, one row per id in an "id" column, persisted
     * between fragment lifetimes.
     */
    public static final Uri POI_ADDED_GEOFENCES_URI = AppProvider.contentUriNoNotify("poi_stored_geofece");

    /**
     * Ids of POIs whose geofences were registered last time; null means none are known yet, which
     * makes the next diff add every row.
     */
    private HashSet<String> mPrevAddedGeofences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained, so the instance, its API client and the id set survive activity recreation
        // instead of being rebuilt.
        setRetainInstance(true);
        // onAttach runs before onCreate, so a set found in the saved bundle replaces the one just
        // loaded from the provider.
        if (savedInstanceState != null) {
            ArrayList<String> list = savedInstanceState.getStringArrayList(GEOFENCE_STATE);
            if (list != null) {
                mPrevAddedGeofences = new HashSet<>(list);
            }
            Log.d(TAG, "Restored");
        }
        Log.d(TAG, "onCreate");
        // The application context is used so the client holds no reference to the activity.
        mApiClient = new ApiClientConnection(getActivity().getApplicationContext(), this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs on every attach, including re-attach of the retained instance, and replaces the
        // in-memory set with the provider's copy.
        mPrevAddedGeofences = loadPrevGeofences(getActivity());
    }

    /**
     * Returns null, not an empty set, when the table has no rows; the cursor is closed on both
     * branches.
     */
    private static HashSet<String> loadPrevGeofences(Context context) {
        HashSet<String> result = null;
        Cursor data = context.getContentResolver().query(POI_ADDED_GEOFENCES_URI, null, null, null, null);
        if (data.moveToFirst()) {
            int idColIdx = data.getColumnIndex("id");

            result = new HashSet<>(data.getCount());

            do {
                result.add(data.getString(idColIdx));
            } while (data.moveToNext());
            CursorUtils.closeQuietly(data);
        } else {
            CursorUtils.closeQuietly(data);
        }

        return result;
    }


    private static void savePrevGeofences(Context context, HashSet<String> prevAddedGeofences) throws RemoteException, OperationApplicationException {
        // A null or empty set leaves the stored table untouched.
        if (prevAddedGeofences == null || prevAddedGeofences.isEmpty()) {
            return;
        }

        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(prevAddedGeofences.size());
        // The delete of all rows comes first in the batch, so the inserts that follow replace the
        // table's content rather than add to it. For ids {a, b} the batch is delete-all, insert a,
        // insert b.
        operations.add(ContentProviderOperation.newDelete(POI_ADDED_GEOFENCES_URI).build());

        for (String id : prevAddedGeofences) {
            operations.add(ContentProviderOperation.newInsert(POI_ADDED_GEOFENCES_URI)
                    .withValue("id", id).build());
        }
        context.getContentResolver().applyBatch(BuildConfig.AUTHORITY, operations);
    }

    @Override
    public void onDestroy() {
        // The set is persisted before the client disconnects; a storage failure is logged and
        // teardown continues.
        if (mPrevAddedGeofences != null) {
            try {
                savePrevGeofences(getActivity(), mPrevAddedGeofences);
            } catch (RemoteException | OperationApplicationException e) {
                Log.e(TAG, "Problems with storing cached geofences", e);
            }
        }
        mApiClient.disconnect();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null && mPrevAddedGeofences != null) {
            // Copied to an ArrayList because the bundle stores string lists, not sets.
            outState.putStringArrayList(GEOFENCE_STATE, new ArrayList<>(mPrevAddedGeofences));
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Diffs the cursor rows against mPrevAddedGeofences and returns the geofences to add plus the
     * ids to remove, then replaces the set with the ids seen in this cursor. Example: with a
     * previous set of {1, 2}, rows 2 and 3 give add [3] and remove [1], and the set becomes {2,
     * 3}.
     */
    private Pair<List<Geofence>, List<String>> getGeofencesList(Cursor data) {
        int listSize = data.getCount();

        ArrayList<Geofence> result = new ArrayList<>(listSize);
        HashSet<String> currentGeofencesList = new HashSet<>(listSize);


        // With no previous set, the set being filled becomes the lookup set, so every row is new,
        // a duplicate id is added once, and nothing is removed.
        if (mPrevAddedGeofences == null) {
            mPrevAddedGeofences = currentGeofencesList;
            Log.d(TAG, "mPrevAddedGeofences == null");
        }
        HashSet<String> removeList = new HashSet<>(mPrevAddedGeofences);

        int latCol = data.getColumnIndex("latitude");
        int lngCol = data.getColumnIndex("longitude");
        int radCol = data.getColumnIndex("radius");
        int idCol = data.getColumnIndex(BaseColumns._ID);

        // moveToNext from the initial position visits every row starting with the first, so the
        // cursor must not have been moved before this call.
        while (data.moveToNext()) {
            int radius = data.getInt(radCol);
            // A stored radius of 0 is replaced by 10 metres, so the region is never zero-sized.
            if (radius == 0) {
                radius = 10;
            }
            String id = data.getString(idCol);
            boolean isAdded = mPrevAddedGeofences.contains(id);
            if (!isAdded) {
                // Each geofence never expires and fires on entry; its request id is the POI _id,
                // so a later removal by id matches it.
                Geofence geofence = new Geofence.Builder()
                        .setRequestId(id)
                        .setCircularRegion(
                                data.getDouble(latCol),
                                data.getDouble(lngCol),
                                radius
                        )
                        .setExpirationDuration(Geofence.NEVER_EXPIRE)
                        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                        .setLoiteringDelay(GEOFENCE_DWELL_EXPIRATION_IN_MILLISECONDS)
                        .build();
                result.add(geofence);
                Log.d(TAG, "Added poi with radius");
            }
            // Every seen id leaves the removal list, whether it was newly added or already
            // registered.
            removeList.remove(id);
            currentGeofencesList.add(id);
        }
        mPrevAddedGeofences = currentGeofencesList;
        List<String> removeListRes = new ArrayList<>(removeList);
        return new Pair<>(result, removeListRes);
    }

    private static GeofencingRequest getGeofencingRequest(List<Geofence> geofences) {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // With INITIAL_TRIGGER_ENTER, a geofence the device is already inside triggers as soon as
        // it is added.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        builder.addGeofences(geofences);
        return builder.build();
    }

    /**
     * Receives the POI query result on the async handler's callback and makes the geofence add and
     * remove calls with the client passed in as the query cookie.
     */
    private static class GeofenceAsyncQueryHandler extends AsyncQueryHandler {

        private static final String TAG = "GeofenceQueryHandler";
        private GoogleApiClient mClient;
        /**
         * Held weakly so a pending query does not keep a destroyed fragment alive; a cleared
         * reference means nothing is added or removed.
         */
        private WeakReference<PoiGeofencesRetainFragment> mPoiRef;
        private final PendingIntent mGeofencePendingIntent;

        public GeofenceAsyncQueryHandler(Context context, PoiGeofencesRetainFragment fragment) {
            super(context.getContentResolver());
            mPoiRef = new WeakReference<>(fragment);
            mGeofencePendingIntent = getGeofencePendingIntent(context);
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor data) {
            super.onQueryComplete(token, cookie, data);
            // The cookie is the GoogleApiClient given to startQuery in onConnected.
            mClient = (GoogleApiClient) cookie;

            List<Geofence> geofencesToAdd;
            List<String> idsToRemove;
            PoiGeofencesRetainFragment reference = mPoiRef.get();
            if (reference != null) {
                Pair<List<Geofence>, List<String>> geofencePair = reference.getGeofencesList(data);
                geofencesToAdd = geofencePair.first;
                idsToRemove = geofencePair.second;
            } else {
                geofencesToAdd = null;
                idsToRemove = null;
            }
            // Closed right after the diff, because the cursor is not needed for the client calls.
            CursorUtils.closeQuietly(data);

            // Removals are issued before additions. A SecurityException from missing location
            // permission is logged rather than thrown, and the ids it did not add leave the set so
            // that a later run adds them.
            try {
                if (idsToRemove != null && !idsToRemove.isEmpty()) {
                    Log.d(TAG, "List to remove: " + idsToRemove.toString());
                    LocationServices.GeofencingApi.removeGeofences(mClient, idsToRemove);
                }

                if (geofencesToAdd != null && !geofencesToAdd.isEmpty()) {
                    LocationServices.GeofencingApi.addGeofences(mClient, getGeofencingRequest(geofencesToAdd), mGeofencePendingIntent);
                    Log.d(TAG, "List to add: " + geofencesToAdd.toString());
                }
            } catch (SecurityException e) {
                Log.e(TAG, "No access to FINE_LOCATION", e);
                if (geofencesToAdd != null) {
                    for (Geofence geofence : geofencesToAdd) {
                        reference.mPrevAddedGeofences.remove(geofence.getRequestId());
                    }
                }
            }
        }
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call, so
     * every added geofence reports to the transitions service through one intent.
     */
    private static PendingIntent getGeofencePendingIntent(Context context) {
        Intent intent = new Intent(context, PoiGeofenceTransitionsIntentService.class);
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Owns the GoogleApiClient: it connects at construction, starts the POI query and location
     * updates once connected, and only logs suspension or failure.
     */
    private static class ApiClientConnection implements
            GoogleApiClient.ConnectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener,
            LocationListener {

        private final PoiGeofencesRetainFragment mPoiGeofencesRetainFragment;
        private final Context context;
        private final GoogleApiClient mGoogleApiClient;

        public ApiClientConnection(Context context, PoiGeofencesRetainFragment poiGeofencesRetainFragment) {
            this.context = context;
            mPoiGeofencesRetainFragment = poiGeofencesRetainFragment;
            mGoogleApiClient = new GoogleApiClient.Builder(context)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
            mGoogleApiClient.connect();
        }

        @Override
        public void onConnected(Bundle bundle) {
            Log.i(TAG, "Connected to GoogleApiClient");
            if (mGoogleApiClient != null) {

                GeofenceAsyncQueryHandler geofenceAsyncQueryHandler = new GeofenceAsyncQueryHandler(context, mPoiGeofencesRetainFragment);
                Uri uri = AppProvider.contentUriNoNotify("poi_item");

                // Token 0 and no selection: every POI row with the geofence columns is read off
                // the calling thread, and the client rides along as the cookie.
                geofenceAsyncQueryHandler.startQuery(0, mGoogleApiClient, uri, PROJECTION, null, null, null);

                startLocationUpdates();

            }
        }

        @Override
        public void onConnectionSuspended(int i) {
            Log.i(TAG, "Connection suspended");
        }

        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            Log.e(TAG, "Connection failed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
        }

        @Override
        public void onLocationChanged(Location location) {
        }


        public void startLocationUpdates() {
            // Updates are requested when either fine or coarse permission is granted; with
            // neither, this returns without requesting.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                // Balanced power priority, with a desired interval of 20000 ms (20 s) and updates
                // no faster than every 5000 ms (5 s).
                LocationRequest locationRequest = LocationRequest.create()
                        .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                        .setInterval(20000)
                        .setFastestInterval(5000);
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, this);
            }
        }

        private void stopLocationUpdates() {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }

        /**
         * Location updates are removed only while it is connected; a client still connecting is
         * disconnected too, so no onConnected follows.
         */
        public void disconnect() {
            Log.d(TAG, "Google API Client disconnected");
            if (mGoogleApiClient != null) {
                if (mGoogleApiClient.isConnected()) {
                    stopLocationUpdates();
                }
                mGoogleApiClient.disconnect();
            }
        }
    }
}
