/*
 * Drives two MainActivity launches against an ApiServer loaded with DEFAULT_DATA. The first launch
 * must log "Content updated"; the second must log the up-to-date message and end with two
 * geofences registered. The test then checks the stored gadget keys and the geofence ids.
 */
package com.lannoren.appmakerstorenative;

import static com.lannoren.appmakerstorenative.TestHost.column;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.google.android.gms.location.LocationServices;
import com.lannoren.appmakerstorenative.data.AppProvider;
import com.lannoren.appmakerstorenative.managers.RealmContentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import apistub.ApiServer;

/**
 * The app's start under Robolectric, its host here, against the API stand-in: the first launch
 * syncs the content, the next one registers geofences for the synced POIs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Copies the ids into a new list so later changes to the map do not alter what is compared.
     */
    private static ArrayList<String> geofences() {
        return new ArrayList<>(LocationServices.GeofencingApi.getGeofences().keySet());
    }

    @Test
    public void startsSyncsContentAndRegistersGeofences() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // start() returns the address that bindSpiceService writes into the api.domain property,
        // so the service sends its requests to this server.
        ApiServer server = new ApiServer(ApiServer.DEFAULT_DATA);
        TestHost.bindSpiceService(server.start());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The singleton and the geofence map are static, so both are reset before the first
        // launch; null content makes isNeedUpdate true.
        RealmContentManager.getInstance().initAppContent(null);
        LocationServices.GeofencingApi.getGeofences().clear();

        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        TestHost.waitUntil(() -> TestHost.logged("Content updated") > 0);
        // The first activity is finished and driven to destroyed, so onStop stops its SpiceManager
        // and the second launch is a new activity with its own onCreate and onStart.
        first.get().finish();
        first.pause().stop().destroy();
        System.out.println("Gadgets stored: " + column(AppProvider.contentUri("gadget"), "key"));
        System.out.println("POIs stored: " + column(AppProvider.contentUri("poi_item"), "_id"));

        Robolectric.buildActivity(MainActivity.class).setup();
        // The second launch is expected to get a null AppContent, which MainActivity logs as
        // already up to date.
        TestHost.waitUntil(() -> TestHost.logged("Content already up to date") > 0 && geofences().size() == 2);
        System.out.println("Geofences registered: " + LocationServices.GeofencingApi.getGeofences().values());
        server.stop();

        assertEquals(asList("poi-map", "contact-form"), column(AppProvider.contentUri("gadget"), "key"));
        assertEquals(asList("1", "2"), geofences());
    }
}
