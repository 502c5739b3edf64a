/*
 * Status payload whose lastUpdate RealmContentManager reads; appPublishData can also be replaced
 * through its setter.
 */
package com.lannoren.appmakerstorenative.data.realm;

/**
 * The app's status as the server reports it: when its content last changed.
 */
public class RealmAppStatus {

    private long lastUpdate;
    private AppPublishData appPublishData;

    public long getLastUpdate() {
        return lastUpdate;
    }

    public AppPublishData getAppPublishData() {
        return appPublishData;
    }

    public void setAppPublishData(AppPublishData appPublishData) {
        this.appPublishData = appPublishData;
    }
}
