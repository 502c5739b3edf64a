/*
 * Stand-in for Google Play services (com.google.android.gms), which needs the device's Google Play
 * services app: only the members the app calls, behaving as the device's service does.
 */
package com.google.android.gms.common;

public class ConnectionResult {

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
