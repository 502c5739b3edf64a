/*
 * Helpers for Robolectric tests that need the spice service and its asynchronous replies.
 * bindSpiceService wires the service in before an activity binds to it, and waitUntil pumps the
 * main looper until a condition holds. The other helpers run a request, read provider rows and
 * count log lines.
 */
package com.lannoren.appmakerstorenative;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.lannoren.appmakerstorenative.data.network.LannorenSpiceService;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * What the Android host does for the app in a run: binds the spice service, and waits on the main
 * looper for replies.
 */
public final class TestHost {

    private TestHost() {
    }

    /** Points the app at the given server and binds the spice service as the system would. */
    public static void bindSpiceService(String apiDomain) {
        System.setProperty(LannorenSpiceService.API_DOMAIN_PROPERTY, apiDomain);
        Application app = RuntimeEnvironment.getApplication();
        // The property is set first, so it is already in place when setupService runs the
        // service's onCreate.
        LannorenSpiceService service = Robolectric.setupService(LannorenSpiceService.class);
        // Registers the service's binder for this component, so a later bindService from
        // SpiceManager.start connects to this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, LannorenSpiceService.class),
                service.onBind(new Intent(app, LannorenSpiceService.class)));
    }

    /**
     * Checks the condition first, then loops for up to 20 seconds: each round idles the main
     * looper so posted callbacks run, then sleeps 10 ms so background threads can progress. Past
     * the deadline the assertion fails with "timed out".
     */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs the request and returns its result, or the SpiceException it failed with. */
    public static <T> Object run(SpiceManager spiceManager, SpiceRequest<T> request, String cacheKey) throws Exception {
        // One-element arrays give the anonymous listener writable slots, since captured locals
        // must be effectively final.
        final Object[] outcome = new Object[1];
        final boolean[] done = new boolean[1];
        spiceManager.execute(request, cacheKey, DurationInMillis.ALWAYS_EXPIRED, new RequestListener<T>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                outcome[0] = e;
                done[0] = true;
            }

            @Override
            public void onRequestSuccess(T result) {
                outcome[0] = result;
                done[0] = true;
            }
        });
        waitUntil(() -> done[0]);
        return outcome[0];
    }

    /** The given column of every row, as text, in _id order. */
    public static List<String> column(Uri uri, String column) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(uri, new String[]{column}, null, null, "_id")) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    /** Values from column and value pairs. */
    public static ContentValues values(Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        return values;
    }

    /** How many log lines so far start with the message. */
    public static int logged(String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Counts prefix matches across every line ShadowLog has kept, so lines logged earlier
            // in the same test count too.
            count += item.msg.startsWith(message) ? 1 : 0;
        }
        return count;
    }
}
