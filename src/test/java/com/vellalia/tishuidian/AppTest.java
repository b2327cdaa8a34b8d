/*
 * Base class for the Robolectric tests. Before each test it resets the stored id, username, email
 * and vi. Its helpers run the main looper until an asynchronous answer has been handled, open the
 * main list, press a dialog's OK and report which activity was started next.
 */
package com.vellalia.tishuidian;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.vellalia.tishuidian.model.ConfigUtil;
import com.vellalia.tishuidian.model.ViUtil;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/** Runs each test with the server stand-in up and no account stored. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The tests rely on ConfigUtil and ViUtil obtained from this Application holding the same
     * values the activities read through getApplicationContext.
     */
    final Application app = RuntimeEnvironment.getApplication();
    final ConfigUtil config = ConfigUtil.getConfigUtil(app);
    final ViUtil vi = ViUtil.getConfigUtil(app);

    @BeforeClass
    public static void startServer() throws IOException {
        // Only the first call in a JVM reads the data file, binds a port and sets the system
        // property wzs; calls from later classes return that same address.
        ApiServer.start();
    }

    @Before
    public void clearAccount() {
        // Only device-side values are reset here. The server's users and paid set keep their
        // changes across tests.
        config.setid("");
        config.setusername("");
        config.setEmail("");
        vi.setvi("");
    }

    /** Runs the main looper until done holds, while the server answers. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is checked once before the loop, so a condition that already holds costs
        // no waiting.
        boolean held = done.getAsBoolean();
        // The loop runs at most 200 rounds, each 50 ms of looper time and 20 ms of real sleep,
        // roughly 4 s in all, before the assert fails.
        for (int i = 0; i < 200 && !held; i++) {
            // idleFor runs tasks posted to Robolectric's paused main looper and advances its
            // clock. Thread.sleep gives the HTTP client and server threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            held = done.getAsBoolean();
        }
        assertTrue(held);
    }

    static ListView showList() throws InterruptedException {
        ListView list = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.listView1);
        // 20 is one full first page as the tests expect it, so this returns only after the first
        // load has filled the list.
        waitFor(() -> list.getCount() == 20);
        return list;
    }

    static void clickDialogOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work started by the click, such as startActivity, finish before
        // nextStarted is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String nextStarted() {
        // Each call removes one intent from Robolectric's queue of started activities, so repeated
        // calls walk through the starts in order. It returns null once the queue is empty.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
