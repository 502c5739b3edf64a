/*
 * Exercises AppContentRequest against the loopback ApiServer stub. Each test copies the default
 * data to a temp file that the server reads on every request, so a test can rewrite it between
 * syncs and the next sync sees the change. setUp starts the server, binds the spice service to its
 * URL, starts the SpiceManager and calls initAppContent(null), in that order; tearDown stops the
 * manager and the server and deletes the copy. Results are checked three ways: the object sync()
 * returns, the rows in AppProvider tables, and the status kept by RealmContentManager.
 */
package com.lannoren.appmakerstorenative.data.network.request;

import static com.lannoren.appmakerstorenative.TestHost.column;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannoren.appmakerstorenative.TestHost;
import com.lannoren.appmakerstorenative.data.AppProvider;
import com.lannoren.appmakerstorenative.data.entity.AppContent;
import com.lannoren.appmakerstorenative.data.network.LannorenSpiceService;
import com.lannoren.appmakerstorenative.managers.RealmContentManager;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppContentRequestTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SpiceManager spiceManager = new SpiceManager(LannorenSpiceService.class);
    private File data;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        data = File.createTempFile("app", ".json");
        // createTempFile has already made the file, so without REPLACE_EXISTING Files.copy would
        // throw FileAlreadyExistsException. Working on a copy keeps edits out of the shared
        // stubs/api/app.json that other tests start from.
        Files.copy(ApiServer.DEFAULT_DATA.toPath(), data.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        server = new ApiServer(data);
        TestHost.bindSpiceService(server.start());
        spiceManager.start(app);
        RealmContentManager.getInstance().initAppContent(null);
    }

    @After
    public void tearDown() {
        spiceManager.shouldStop();
        server.stop();
        data.delete();
    }

    /**
     * Runs a fresh AppContentRequest under CACHE_KEY and returns whatever TestHost.run hands back.
     * The tests read an AppContent as stored content, null as nothing new, and a SpiceException as
     * a failure.
     */
    private Object sync() throws Exception {
        return TestHost.run(spiceManager, new AppContentRequest(app), AppContentRequest.CACHE_KEY);
    }

    private JsonObject readData() throws Exception {
        return new JsonParser().parse(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Overwrites the temp file in place. The server parses it again on the next request, so no
     * restart is needed.
     */
    private void writeData(JsonObject json) throws Exception {
        Files.write(data.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The expected values come from the default data: lastUpdate 1000, two gadgets, and poi items
     * 1 and 2 under gadget 10.
     */
    @Test
    public void storesNewContentAndSkipsUnchangedContent() throws Exception {
        AppContent content = (AppContent) sync();

        assertEquals(2, content.getGadgets().size());
        assertEquals(asList("1000"), column(AppProvider.contentUri("app_content"), "last_update"));
        assertEquals(asList("poi-map", "contact-form"), column(AppProvider.contentUri("gadget"), "key"));
        assertEquals(asList("1", "2"), column(AppProvider.contentUri("poi_item"), "_id"));
        assertEquals(asList("10", "10"), column(AppProvider.contentUri("poi_item"), "gadget_id"));
        assertEquals(asList("sales,support", "yes"), column(AppProvider.contentUri("form_editor_conditional_logic"), "value"));
        assertEquals(asList("11", "11"), column(AppProvider.contentUri("form_editor_conditional_logic"), "gadget_id"));
        assertEquals("City Guide", RealmContentManager.getInstance().getAppStatus().getAppPublishData().getName());

        // The server still reports lastUpdate 1000, which is already stored, so the second sync is
        // expected to return null.
        assertNull(sync());

        // Raises lastUpdate to 2000 and keeps only poi item 1 of the first gadget. The first
        // gadget is poi-map, as the gadget key order checked above shows.
        JsonObject json = readData();
        json.addProperty("lastUpdate", 2000);
        JsonObject poiGadget = json.getAsJsonArray("gadgets").get(0).getAsJsonObject();
        JsonArray kept = new JsonArray();
        kept.add(poiGadget.getAsJsonArray("poiItems").get(0));
        poiGadget.add("poiItems", kept);
        writeData(json);

        assertEquals(2000, ((AppContent) sync()).getLastUpdate());
        // Only id 1 is left, so the sync replaces the gadget's poi rows rather than just adding to
        // them.
        assertEquals(asList("1"), column(AppProvider.contentUri("poi_item"), "_id"));
        assertEquals(asList("2000"), column(AppProvider.contentUri("app_content"), "last_update"));
    }

    /**
     * Without publishData the stub answers 404 on publish-data. The sync must still store the
     * status and the gadgets, and leave the publish data null.
     */
    @Test
    public void storesStatusAndContentWithoutPublishData() throws Exception {
        JsonObject json = readData();
        json.remove("publishData");
        writeData(json);

        assertTrue(sync() instanceof AppContent);

        assertEquals(1000, RealmContentManager.getInstance().getAppStatus().getLastUpdate());
        assertNull(RealmContentManager.getInstance().getAppStatus().getAppPublishData());
        assertEquals(asList("poi-map", "contact-form"), column(AppProvider.contentUri("gadget"), "key"));
    }

    @Test
    public void unreachableServerFailsTheRequest() throws Exception {
        // Stopped before the request runs, so nothing answers at the server's URL.
        server.stop();
        AppContentRequest request = new AppContentRequest(app);
        request.setRetryPolicy(null);

        // TestHost.run is expected to hand the SpiceException back as its result rather than throw
        // it.
        assertTrue(TestHost.run(spiceManager, request, AppContentRequest.CACHE_KEY) instanceof SpiceException);
    }
}
