/*
 * Sends a participation code to move a program to its next step, then makes sure the program's
 * attached gadget is present locally. The gadget key is first looked up in the content provider.
 * Only when no row exists is the gadget downloaded, converted and stored, after which its key is
 * written onto the program object passed in.
 */
package com.lannoren.appmakerstorenative.data.network.request;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.database.Cursor;

import com.lannoren.appmakerstorenative.BuildConfig;
import com.lannoren.appmakerstorenative.R;
import com.lannoren.appmakerstorenative.data.AppProvider;
import com.lannoren.appmakerstorenative.data.DataStore;
import com.lannoren.appmakerstorenative.data.entity.ConditionalLogicFormEditor;
import com.lannoren.appmakerstorenative.data.entity.program.Participation;
import com.lannoren.appmakerstorenative.data.entity.program.Program;
import com.lannoren.appmakerstorenative.data.network.LannorenApi;
import com.lannoren.appmakerstorenative.data.network.util.ContentSaveableSaver;
import com.google.gson.JsonObject;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

import java.util.ArrayList;

import roboguice.util.temp.Ln;

public class ProgramNextStepRequest extends RetrofitSpiceRequest<Participation, LannorenApi> {

    private long addedWidgetId;
    private String code;
    private Program program;
    private String apiVersion;
    private String appUid;
    private Context context;

    public ProgramNextStepRequest(Context context, long addedWidgetId, Program program, String code) {
        super(Participation.class, LannorenApi.class);
        apiVersion = context.getString(R.string.api_version);
        appUid = context.getString(R.string.api_key);
        this.addedWidgetId = addedWidgetId;
        this.code = code;
        this.program = program;
        this.context = context;
    }

    @Override
    public Participation loadDataFromNetwork() throws Exception {
        // Clearing the retry policy keeps RoboSpice from re-sending the step move after a failure.
        setRetryPolicy(null);
        JsonObject body = new JsonObject();
        body.addProperty("code", code);

        // The body is a JSON object with a single "code" property; a failed call throws here,
        // before any gadget work.
        Participation participation = getService().moveProgramToNextStep(apiVersion, appUid,addedWidgetId, program.id, body);

        // The program passed in is mutated below, so the caller sees the new attachedGadgetKey.
        if (program.attachedGadgetId != null) {
            String attachedGadgetKey = getGadgetKey(program.attachedGadgetId);
            if (attachedGadgetKey != null) {
                program.attachedGadgetKey = attachedGadgetKey;
            } else {
                try {
                    DataStore.Gadget gadget = getService().getGadget(apiVersion, appUid, String.valueOf(program.attachedGadgetId));
                    ConditionalLogicFormEditor.toValues(context, gadget);
                    ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
                    // Constructed with the attached gadget id, unlike the no-argument saver used
                    // for whole app content.
                    ContentSaveableSaver contentSaver = new ContentSaveableSaver(program.attachedGadgetId.longValue());
                    contentSaver.saveItemToOperations(gadget, operations);
                    context.getContentResolver().applyBatch(BuildConfig.AUTHORITY, operations);
                    program.attachedGadgetKey = gadget.getKey();
                } catch (Exception e) {
                    Ln.e(e, "error storing gadget item for " + BuildConfig.AUTHORITY);
                }
            }
        }
        return participation;
    }

    /**
     * Returns the key column of the first gadget row whose _id matches, or null when the cursor is
     * null or empty; the cursor is closed on both the found and the not-found paths.
     */
    private String getGadgetKey(long gadgetId) {
        Cursor cursor = context.getContentResolver().query(AppProvider.contentUriNoNotify("gadget"), new String[]{"key"}, "_id=?", new String[]{String.valueOf(gadgetId)}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String key = cursor.getString(cursor.getColumnIndex("key"));
                cursor.close();
                return key;
            } else {
                cursor.close();
            }
        }
        return null;
    }

}
