/*
 * Holds the custom C2D_MESSAGE permission name, scoped to this application id.
 */
package com.lannoren.appmakerstorenative;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.lannoren.appFAAJI1065FM.permission.C2D_MESSAGE";
    }
}
