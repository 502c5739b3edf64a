/*
 * Stand-in for Google Play services (com.google.android.gms), which needs the device's Google Play
 * services app: only the members the app calls, behaving as the device's service does.
 */
package com.google.android.gms.common.api;

/**
 * Names a service that a GoogleApiClient connects to.
 */
public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
