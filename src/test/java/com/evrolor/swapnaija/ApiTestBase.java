/*
 * Base for the Robolectric tests. Before each test it starts an ApiServer seeded from a JSON file
 * and opens DBModeller on the test application, and after each test it stops the server. Its
 * helpers fill and submit forms and poll the main looper, because replies arrive from worker
 * threads and reach the UI only once the looper runs the posted work.
 */
package com.evrolor.swapnaija;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import java.nio.file.Paths;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import webapi.ApiServer;

/** Starts the web API replacement for each test and drives activities against it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTestBase {
    protected ApiServer server;
    protected DBModeller db;

    @Before
    public void startServer() throws Exception {
        // A fresh server is made for each test from the same seed file, so records one test adds
        // do not carry into the next.
        server = new ApiServer(Paths.get("stubs/server/seed.json"));
        server.start();
        db = new DBModeller(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for ten seconds at the most. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // 500 rounds with a 20 ms sleep give the ten-second limit. Each round idles the looper
        // first, so posted UI work runs before the condition is read.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    /** Waits for the reply's dialog, past the progress dialog. */
    protected static void waitForReply() throws Exception {
        // A ProgressDialog is itself an AlertDialog, so this check skips it and waits for the
        // dialog that carries the reply.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Fills the registration form (network MTN) and taps Register. */
    protected static RegistrationActivity register(String name, String email, String phone) {
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        type(activity, R.id.txtnamereg, name);
        type(activity, R.id.txtemailreg, email);
        type(activity, R.id.txtphonereg, phone);
        type(activity, R.id.txtpasswordreg, "secret1");
        type(activity, R.id.txtsa, "Amala");
        ((Spinner) activity.findViewById(R.id.spinnersq)).setSelection(1);
        activity.findViewById(R.id.btnregisterreg).performClick();
        return activity;
    }

    /** Registers Ada through the registration screen; returns the screen it opens. */
    protected Intent registerAda() throws Exception {
        RegistrationActivity activity = register("Ada Obi", "ada@app.example", "08031234567");
        // Waits both for the started activity and for the local number list to match the server's
        // in size, so the numbers synced after registration are all stored before tests read them.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null
                && db.GetNumbers().size() == server.numbers.size());
        return shadowOf(activity).getNextStartedActivity();
    }
}
