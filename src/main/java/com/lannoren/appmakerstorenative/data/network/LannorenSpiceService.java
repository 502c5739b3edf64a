/*
 * Spice service that runs requests off the main thread with a Gson-backed Retrofit client;
 * onCreate registers LannorenApi after the base setup, and getServerUrl supplies its base URL.
 */
package com.lannoren.appmakerstorenative.data.network;

import com.lannoren.appmakerstorenative.BuildConfig;
import com.octo.android.robospice.retrofit.RetrofitGsonSpiceService;

/**
 * Runs the app's requests and hands them the LannorenApi. The server is BuildConfig.API_DOMAIN
 * unless the system property "api.domain" names another.
 */
public class LannorenSpiceService extends RetrofitGsonSpiceService {

    public static final String API_DOMAIN_PROPERTY = "api.domain";

    @Override
    public void onCreate() {
        super.onCreate();
        addRetrofitInterface(LannorenApi.class);
    }

    @Override
    protected String getServerUrl() {
        // TestHost sets this property to its server's address before it creates the service.
        return System.getProperty(API_DOMAIN_PROPERTY, BuildConfig.API_DOMAIN);
    }
}
