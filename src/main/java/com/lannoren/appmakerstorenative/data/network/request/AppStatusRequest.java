/*
 * Stores a fetched RealmAppStatus in the RealmContentManager singleton, where isNeedUpdate
 * compares its lastUpdate with that of the downloaded content.
 */
package com.lannoren.appmakerstorenative.data.network.request;

import com.lannoren.appmakerstorenative.data.realm.RealmAppStatus;
import com.lannoren.appmakerstorenative.managers.RealmContentManager;

public class AppStatusRequest {

    /**
     * Keeps the status the server reported, so RealmContentManager can tell whether the content
     * is out of date.
     */
    public static void updateStatus(RealmAppStatus appStatus) {
        RealmContentManager.getInstance().setAppStatus(appStatus);
    }
}
