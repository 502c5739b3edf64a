/*
 * Stand-in for Google Play services (com.google.android.gms), which needs the device's Google Play
 * services app: only the members the app calls, behaving as the device's service does.
 */
package com.google.android.gms.location;

import android.Manifest;
import android.app.PendingIntent;
import android.content.pm.PackageManager;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LocationServices {

    public static final Api API = new Api("LocationServices.API");
    public static final GeofencingApi GeofencingApi = new GeofencingApi();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }

    /**
     * The app's geofences, by request id, as the device keeps them; a run reads getGeofences().
     */
    public static final class GeofencingApi {

        private final Map<String, Geofence> geofences = new LinkedHashMap<>();

        public synchronized void addGeofences(GoogleApiClient client, GeofencingRequest request,
                                              PendingIntent pendingIntent) {
            if (client.getContext().checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("Geofences need ACCESS_FINE_LOCATION");
            }
            // The pending intent is ignored, so no transition is ever delivered. Play services
            // fires it on each transition.
            for (Geofence geofence : request.getGeofences()) {
                geofences.put(geofence.getRequestId(), geofence);
            }
        }

        public synchronized void removeGeofences(GoogleApiClient client, List<String> requestIds) {
            for (String id : requestIds) {
                geofences.remove(id);
            }
        }

        public synchronized Map<String, Geofence> getGeofences() {
            return geofences;
        }
    }

    /**
     * A listener stays registered until it is removed; getListeners() shows who is.
     */
    public static final class FusedLocationProviderApi {

        private final Set<LocationListener> listeners = new LinkedHashSet<>();

        public synchronized void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                        LocationListener listener) {
            // No permission check here, unlike Play services, which throws SecurityException
            // without a location permission.
            listeners.add(listener);
        }

        public synchronized void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            listeners.remove(listener);
        }

        public synchronized Set<LocationListener> getListeners() {
            return listeners;
        }
    }
}
