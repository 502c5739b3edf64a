/*
 * Runs as a network request that refreshes the app's publish status and, when the local content
 * manager reports it stale, downloads the full app content and writes it into the content
 * provider. Status and publish data are fetched first because the update decision depends on the
 * stored status. The content is then converted and saved through a single provider batch.
 */
package com.lannoren.appmakerstorenative.data.network.request;

import android.content.ContentProviderOperation;
import android.content.Context;

import com.lannoren.appmakerstorenative.BuildConfig;
import com.lannoren.appmakerstorenative.R;
import com.lannoren.appmakerstorenative.data.entity.AppContent;
import com.lannoren.appmakerstorenative.data.entity.ConditionalLogicFormEditor;
import com.lannoren.appmakerstorenative.data.network.LannorenApi;
import com.lannoren.appmakerstorenative.data.network.util.ContentSaveableSaver;
import com.lannoren.appmakerstorenative.data.realm.AppPublishData;
import com.lannoren.appmakerstorenative.data.realm.RealmAppStatus;
import com.lannoren.appmakerstorenative.managers.RealmContentManager;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

import java.util.ArrayList;

import retrofit.RetrofitError;

import roboguice.util.temp.Ln;

public class AppContentRequest extends RetrofitSpiceRequest<AppContent, LannorenApi> {

    private String apiVersion;
    private String appUid;
    /**
     * Uses the class's canonical name, so every instance shares one cache key.
     */
    public static final String CACHE_KEY = AppContentRequest.class.getCanonicalName();
    private Context context;

    public AppContentRequest(Context context) {
        super(AppContent.class, LannorenApi.class);
        this.context = context;
        // The API version and app key come from string resources and are sent with every call this
        // request makes.
        apiVersion = context.getString(R.string.api_version);
        appUid = context.getString(R.string.api_key);
    }

    @Override
    public AppContent loadDataFromNetwork() {
        RealmAppStatus realmAppStatus = getService().getAppStatusRequest(apiVersion, appUid);

        // A failed publish-data fetch is only printed; the status is still stored, just without
        // publish data.
        try {
            AppPublishData res = getService().getAppPublishData(apiVersion, appUid);
            realmAppStatus.setAppPublishData(res);
        } catch (RetrofitError error) {
            error.printStackTrace();
        }

        AppStatusRequest.updateStatus(realmAppStatus);
        AppContent appContent = null;
        // Returns null when no update is needed, so callers must handle a null result.
        if (RealmContentManager.getInstance().isNeedUpdate()) {
            appContent = getService().getAppContent(apiVersion, appUid);
            processAppContent(appContent);
        }
        return appContent;
    }

    private void processAppContent(final AppContent appContent) {
        RealmContentManager.getInstance().initAppContent(appContent);
        ConditionalLogicFormEditor.toValues(context, appContent);
        try {
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            ContentSaveableSaver contentSaver = new ContentSaveableSaver();
            contentSaver.saveItemToOperations(appContent, operations);
            // All operations go in one batch under the provider authority; any failure is logged
            // and swallowed, so the downloaded content is still returned.
            context.getContentResolver().applyBatch(BuildConfig.AUTHORITY, operations);
        } catch (Exception e) {
            Ln.e(e, "error storing gadget items for " + BuildConfig.AUTHORITY);
        }
    }
}
