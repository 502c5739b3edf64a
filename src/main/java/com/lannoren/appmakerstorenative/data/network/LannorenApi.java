/*
 * Retrofit interface of the app's blocking HTTP calls, registered by LannorenSpiceService; each
 * method returns the reply's JSON converted by Gson into its return type. Path segments come from
 * the @Path arguments, so getAppContent("2", "abc") requests /api/2/apps/abc/content on the
 * service's server URL.
 */
package com.lannoren.appmakerstorenative.data.network;

import com.google.gson.JsonObject;
import com.lannoren.appmakerstorenative.data.DataStore;
import com.lannoren.appmakerstorenative.data.entity.AppContent;
import com.lannoren.appmakerstorenative.data.entity.program.Participation;
import com.lannoren.appmakerstorenative.data.realm.AppPublishData;
import com.lannoren.appmakerstorenative.data.realm.RealmAppStatus;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * The app maker's API. Every call names the API version and the app's uid.
 */
public interface LannorenApi {

    @GET("/api/{apiVersion}/apps/{appUid}/status")
    RealmAppStatus getAppStatusRequest(@Path("apiVersion") String apiVersion, @Path("appUid") String appUid);

    @GET("/api/{apiVersion}/apps/{appUid}/publish-data")
    AppPublishData getAppPublishData(@Path("apiVersion") String apiVersion, @Path("appUid") String appUid);

    @GET("/api/{apiVersion}/apps/{appUid}/content")
    AppContent getAppContent(@Path("apiVersion") String apiVersion, @Path("appUid") String appUid);

    @GET("/api/{apiVersion}/apps/{appUid}/gadgets/{gadgetId}")
    DataStore.Gadget getGadget(@Path("apiVersion") String apiVersion, @Path("appUid") String appUid,
                               @Path("gadgetId") String gadgetId);

    /**
     * The only POST: Gson writes body as the JSON request body, and the ids go into the path as
     * decimal text, so addedWidgetId 7 and programId 3 give .../widgets/7/programs/3/next-step.
     */
    @POST("/api/{apiVersion}/apps/{appUid}/widgets/{addedWidgetId}/programs/{programId}/next-step")
    Participation moveProgramToNextStep(@Path("apiVersion") String apiVersion, @Path("appUid") String appUid,
                                       @Path("addedWidgetId") long addedWidgetId, @Path("programId") long programId,
                                       @Body JsonObject body);
}
