/*
 * Starts the app's screen: onCreate adds PoiGeofencesRetainFragment once, and every onStart starts
 * the SpiceManager and has it run AppContentRequest, whose outcome is only logged. The manager is
 * started in onStart and told to stop in onStop, so content requests run only while the activity
 * is started.
 */
package com.lannoren.appmakerstorenative;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.lannoren.appmakerstorenative.data.entity.AppContent;
import com.lannoren.appmakerstorenative.data.network.LannorenSpiceService;
import com.lannoren.appmakerstorenative.data.network.request.AppContentRequest;
import com.lannoren.appmakerstorenative.gadgets.poi.PoiGeofencesRetainFragment;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * The app's start: keeps the geofences fragment and syncs the content on every start.
 */
public class MainActivity extends FragmentActivity {

    private static final String TAG = "MainActivity";

    /**
     * One manager per activity, tied to LannorenSpiceService; execute needs it started first,
     * which onStart keeps by calling start just before.
     */
    private final SpiceManager spiceManager = new SpiceManager(LannorenSpiceService.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment is retained, so a recreated activity finds it already there.
        if (fragmentManager.findFragmentByTag(PoiGeofencesRetainFragment.TAG) == null) {
            fragmentManager.beginTransaction()
                    .add(new PoiGeofencesRetainFragment(), PoiGeofencesRetainFragment.TAG)
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        spiceManager.start(this);
        // ALWAYS_EXPIRED makes any cached result under CACHE_KEY count as stale, so every start
        // runs the request again.
        spiceManager.execute(new AppContentRequest(this), AppContentRequest.CACHE_KEY,
                DurationInMillis.ALWAYS_EXPIRED, new RequestListener<AppContent>() {
                    @Override
                    public void onRequestFailure(SpiceException e) {
                        Log.e(TAG, "Content sync failed", e);
                    }

                    @Override
                    public void onRequestSuccess(AppContent appContent) {
                        // A null result is logged as up to date, and AppStartTest waits for both
                        // of these messages.
                        Log.i(TAG, appContent != null ? "Content updated" : "Content already up to date");
                    }
                });
    }

    @Override
    protected void onStop() {
        spiceManager.shouldStop();
        super.onStop();
    }
}
