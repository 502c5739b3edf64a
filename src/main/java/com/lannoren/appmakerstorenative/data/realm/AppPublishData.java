/*
 * Gson-filled holder for the published app's name, carried inside RealmAppStatus.
 */
package com.lannoren.appmakerstorenative.data.realm;

/**
 * The app as it is published: its name, as the server gives it.
 */
public class AppPublishData {

    private String name;

    public String getName() {
        return name;
    }
}
