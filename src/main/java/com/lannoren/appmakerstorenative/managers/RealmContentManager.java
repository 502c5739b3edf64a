/*
 * Process-wide singleton: AppStatusRequest sets the status, initAppContent sets the content, and
 * isNeedUpdate compares the two. Every method is synchronized, so a value written on one thread is
 * seen by readers on another.
 */
package com.lannoren.appmakerstorenative.managers;

import com.lannoren.appmakerstorenative.data.entity.AppContent;
import com.lannoren.appmakerstorenative.data.realm.RealmAppStatus;

/**
 * Holds the latest app status and the content last downloaded.
 */
public class RealmContentManager {

    private static RealmContentManager instance;

    private RealmAppStatus appStatus;
    private AppContent appContent;

    public static synchronized RealmContentManager getInstance() {
        if (instance == null) {
            instance = new RealmContentManager();
        }
        return instance;
    }

    public synchronized RealmAppStatus getAppStatus() {
        return appStatus;
    }

    public synchronized void setAppStatus(RealmAppStatus appStatus) {
        this.appStatus = appStatus;
    }

    public synchronized void initAppContent(AppContent appContent) {
        this.appContent = appContent;
    }

    /**
     * True while no content has been given, or when the status reports a change after the
     * content's own lastUpdate.
     */
    public synchronized boolean isNeedUpdate() {
        // With content lastUpdate 100, a status of 150 gives true and a status of 100 gives false;
        // with content present and no status yet the answer is false.
        return appContent == null
                || (appStatus != null && appStatus.getLastUpdate() > appContent.getLastUpdate());
    }
}
