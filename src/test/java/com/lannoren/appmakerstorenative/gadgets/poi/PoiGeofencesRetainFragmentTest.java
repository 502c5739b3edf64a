/*
 * Launches MainActivity under Robolectric and checks what PoiGeofencesRetainFragment does through
 * the Play services stubs: the geofences registered by request id, the location listeners, and the
 * ids stored under POI_ADDED_GEOFENCES_URI. Tests write poi_item rows directly, launch the
 * activity, wait until the registered ids match the expected set, and then finish it. A later
 * launch is checked against what the earlier one stored. The stub APIs are static singletons that
 * outlive each test, so setUp clears them first.
 */
package com.lannoren.appmakerstorenative.gadgets.poi;

import static com.lannoren.appmakerstorenative.TestHost.column;
import static com.lannoren.appmakerstorenative.TestHost.logged;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.google.android.gms.location.LocationServices;
import com.lannoren.appmakerstorenative.MainActivity;
import com.lannoren.appmakerstorenative.TestHost;
import com.lannoren.appmakerstorenative.data.AppProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PoiGeofencesRetainFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // GeofencingApi and FusedLocationApi are static fields of the stub, so without this,
        // geofences and listeners from the previous test would remain.
        LocationServices.GeofencingApi.getGeofences().clear();
        LocationServices.FusedLocationApi.getListeners().clear();
        // The content sync that the activity runs finds no server, so it leaves poi_item alone.
        ApiServer stopped = new ApiServer(ApiServer.DEFAULT_DATA);
        // Starting and at once stopping gives a real loopback URL on which this server no longer
        // answers.
        String url = stopped.start();
        stopped.stop();
        TestHost.bindSpiceService(url);
    }

    /**
     * Replaces every poi_item row. All points share one position and radius 0, so only the ids set
     * the tests apart, and those become the geofence request ids.
     */
    private void setPois(long... ids) {
        app.getContentResolver().delete(AppProvider.contentUri("poi_item"), null, null);
        for (long id : ids) {
            ContentValues values = new ContentValues();
            values.put("_id", id);
            values.put("latitude", 52.5);
            values.put("longitude", 13.4);
            values.put("radius", 0);
            app.getContentResolver().insert(AppProvider.contentUri("poi_item"), values);
        }
    }

    /**
     * A copy of the keys, so later changes to the stub's map don't alter a list already taken. The
     * LinkedHashMap keeps insertion order, which the exact list comparisons rely on.
     */
    private static List<String> registered() {
        return new ArrayList<>(LocationServices.GeofencingApi.getGeofences().keySet());
    }

    /**
     * The two containsAll checks make this set equality regardless of order. A stale id left
     * registered keeps it waiting just as a missing one does.
     */
    private static ActivityController<MainActivity> launchAndWaitFor(List<String> geofences) throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestHost.waitUntil(() -> registered().containsAll(geofences) && geofences.containsAll(registered()));
        return controller;
    }

    /**
     * finish() comes before destroy so the destroy is a real finish rather than a configuration
     * change, which is when the retained fragment is torn down.
     */
    private static void finish(ActivityController<MainActivity> controller) {
        controller.get().finish();
        controller.pause().stop().destroy();
    }

    /**
     * The second launch must add 3 and remove 1. If 1 stayed registered, the wait for exactly 2
     * and 3 would not end.
     */
    @Test
    public void registersNewPoisAndRemovesGoneOnesAcrossLaunches() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        setPois(1, 2);

        ActivityController<MainActivity> first = launchAndWaitFor(asList("1", "2"));
        assertEquals(1, LocationServices.FusedLocationApi.getListeners().size());
        finish(first);

        assertEquals(asList("1", "2"), column(PoiGeofencesRetainFragment.POI_ADDED_GEOFENCES_URI, "id"));
        assertTrue(LocationServices.FusedLocationApi.getListeners().isEmpty());

        setPois(2, 3);
        finish(launchAndWaitFor(asList("2", "3")));
        assertEquals(asList("2", "3"), column(PoiGeofencesRetainFragment.POI_ADDED_GEOFENCES_URI, "id"));
    }

    @Test
    public void recreatedActivityKeepsTheFragmentAndRegistersNothingTwice() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        setPois(1, 2);
        ActivityController<MainActivity> controller = launchAndWaitFor(asList("1", "2"));
        Fragment fragment = controller.get().getSupportFragmentManager().findFragmentByTag(PoiGeofencesRetainFragment.TAG);

        // Recreating keeps the retained fragment, so a second registration would show up as a
        // second "List to add" log line or as duplicate work.
        controller.recreate();
        // There is no state change to wait for here, so the test waits a fixed 300 ms to give any
        // second registration time to appear.
        long until = System.currentTimeMillis() + 300;
        TestHost.waitUntil(() -> System.currentTimeMillis() > until);

        assertSame(fragment, controller.get().getSupportFragmentManager().findFragmentByTag(PoiGeofencesRetainFragment.TAG));
        assertEquals(1, logged("List to add"));
        assertEquals(asList("1", "2"), registered());
    }

    /**
     * Without the permission, the stub's addGeofences throws SecurityException. After granting, a
     * fresh launch registers both, so the refused launch leaves nothing that blocks a later one.
     */
    @Test
    public void withoutPermissionNothingIsRegisteredUntilALaunchWithIt() throws Exception {
        setPois(1, 2);
        ActivityController<MainActivity> refused = Robolectric.buildActivity(MainActivity.class).setup();

        TestHost.waitUntil(() -> logged("No access to FINE_LOCATION") == 1);
        assertTrue(registered().isEmpty());
        assertTrue(LocationServices.FusedLocationApi.getListeners().isEmpty());
        finish(refused);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        finish(launchAndWaitFor(asList("1", "2")));
    }

    @Test
    public void destroyedWhileConnectingLeavesNoLocationUpdates() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        setPois(1);
        // The activity is created and started but never resumed. The stub client delivers
        // onConnected through a post to the main looper, so the activity is destroyed before that
        // post runs.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        controller.get().finish();
        controller.stop().destroy();
        // Runs the pending posts, including any late connection callback, after the destroy. No
        // listener may be registered afterwards.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(LocationServices.FusedLocationApi.getListeners().isEmpty());
    }

    @Test
    public void transitionsServiceLogsEachIntent() {
        // The intent carries no geofence data, and one log line is still expected for it.
        Robolectric.buildIntentService(PoiGeofenceTransitionsIntentService.class,
                new Intent(app, PoiGeofenceTransitionsIntentService.class)).create().handleIntent();

        assertEquals(1, logged("Geofence transition"));
    }
}
