/*
 * Exercises ProgramNextStepRequest against ApiServer on the unchanged default data. Each step
 * posts a code for a program and returns either a Participation or a SpiceException. The stub
 * keeps the steps reached in memory per server instance, and setUp creates a new server for every
 * test, so each test starts every program at step 0. Calls within one test build on one another,
 * in order. Gadget and poi rows are read back through AppProvider to tell whether the attached
 * gadget was downloaded or taken from the store.
 */
package com.lannoren.appmakerstorenative.data.network.request;

import static com.lannoren.appmakerstorenative.TestHost.column;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lannoren.appmakerstorenative.TestHost;
import com.lannoren.appmakerstorenative.data.AppProvider;
import com.lannoren.appmakerstorenative.data.entity.program.Participation;
import com.lannoren.appmakerstorenative.data.entity.program.Program;
import com.lannoren.appmakerstorenative.data.network.LannorenSpiceService;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ProgramNextStepRequestTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SpiceManager spiceManager = new SpiceManager(LannorenSpiceService.class);
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer(ApiServer.DEFAULT_DATA);
        TestHost.bindSpiceService(server.start());
        spiceManager.start(app);
    }

    @After
    public void tearDown() {
        spiceManager.shouldStop();
        server.stop();
    }

    /**
     * Sets only the id and the attached gadget id. Tests that need a prior attachedGadgetKey set
     * it themselves.
     */
    private static Program program(long id, Long attachedGadgetId) {
        Program program = new Program();
        program.id = id;
        program.attachedGadgetId = attachedGadgetId;
        return program;
    }

    private Object step(Program program, String code) throws Exception {
        return TestHost.run(spiceManager, new ProgramNextStepRequest(app, 3, program, code), null);
    }

    /**
     * The pairs alternate column name and value, as in "_id", 6, "gadget_id", 30.
     */
    private void insert(String table, Object... pairs) {
        app.getContentResolver().insert(AppProvider.contentUri(table), TestHost.values(pairs));
    }

    @Test
    public void rightCodeAdvancesAndDownloadsTheAttachedGadget() throws Exception {
        // A poi item of gadget 30 that is not in the server's copy of that gadget. After the
        // download only id 5 is left, which shows the gadget's poi rows are replaced.
        insert("poi_item", "_id", 6, "gadget_id", 30);
        Program program = program(7, 30L);

        Participation participation = (Participation) step(program, "WELCOME");

        assertEquals(7, participation.programId);
        assertEquals(1, participation.step);
        assertFalse(participation.finished);
        assertEquals("program-reward", program.attachedGadgetKey);
        assertEquals(asList("program-reward"), column(AppProvider.contentUri("gadget", 30), "key"));
        assertEquals(asList("5"), column(AppProvider.contentUri("poi_item"), "_id"));
        assertEquals(asList("S,M,L"), column(AppProvider.contentUri("form_editor_conditional_logic"), "value"));

        // A second step in the same test reaches 2, because the stub remembers step 1 for program
        // 7.
        assertEquals(2, ((Participation) step(program, "VISIT")).step);
    }

    /**
     * Gadget 30 is already stored with its key. The key is copied from the store, and the empty
     * poi_item table shows nothing was downloaded.
     */
    @Test
    public void storedGadgetGivesTheKeyWithoutDownload() throws Exception {
        insert("gadget", "_id", 30, "key", "stored-key");
        Program program = program(7, 30L);

        assertEquals(1, ((Participation) step(program, "WELCOME")).step);

        assertEquals("stored-key", program.attachedGadgetKey);
        assertEquals(Collections.emptyList(), column(AppProvider.contentUri("poi_item"), "_id"));
    }

    @Test
    public void wrongCodeAndFinishedProgramFail() throws Exception {
        // Program 7 at step 0 expects WELCOME, so VISIT gets a 400. The unknown program 99 gets a
        // 404.
        assertTrue(step(program(7, null), "VISIT") instanceof SpiceException);
        assertTrue(step(program(99, null), "WELCOME") instanceof SpiceException);

        // Program 8 has one step. With reached 0 and 1 step, the first START makes reached 1,
        // which equals the step count, so the participation is finished. The next call finds
        // reached 1 >= 1 and gets a 409.
        assertTrue(((Participation) step(program(8, null), "START")).finished);
        assertTrue(step(program(8, null), "START") instanceof SpiceException);
    }

    /**
     * The server has no gadget 99 and answers 404, yet the participation still comes back, and the
     * earlier key is left untouched.
     */
    @Test
    public void unknownAttachedGadgetKeepsTheKeyAndReturnsTheParticipation() throws Exception {
        Program program = program(7, 99L);
        program.attachedGadgetKey = "previous";

        assertEquals(1, ((Participation) step(program, "WELCOME")).step);
        assertEquals("previous", program.attachedGadgetKey);
    }
}
