/*
 * Each test opens InsertInvitationActivity with a stored sip_user, types into etInvitationCode,
 * taps btnApply and waits for the progress dialog to go. The award test starts a local Python
 * server script and reads its first output line before sending, so the requests do not race the
 * script's start-up. The unreachable test expects no server to be listening. Assertions read the
 * latest dialog, the snackbar text and the PjSipService log tag.
 */
package com.dalrotix.raksoft.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalrotix.raksoft.R;
import com.dalrotix.raksoft.service.PjSipService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class InsertInvitationActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<InsertInvitationActivity> controller;
    private InsertInvitationActivity activity;

    @Before
    public void open() {
        // Also called in the middle of a test to get a fresh screen; the controller and activity
        // fields then point at the new one.
        app.getSharedPreferences("zem_settings", 0).edit().putString("sip_user", "8801711000002").commit();
        controller = Robolectric.buildActivity(InsertInvitationActivity.class).setup();
        activity = controller.get();
    }

    /** Types the code, taps Apply and waits until the answer is handled. */
    private void apply(String code) throws InterruptedException {
        activity.etInvitationCode.setText(code);
        activity.btnApply.performClick();
        // If no dialog was shown, as with blank input, the condition holds at once.
        waitUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && ShadowDialog.getLatestDialog().isShowing()));
    }

    /** Runs the main looper until done holds, for up to 20 s. */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // At most 400 rounds of 50 ms each.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the shown AwesomeDialogue's button after checking its title and description. */
    private void answerDialog(String title, String description) {
        // The latest dialog here is the AwesomeDialogue that was shown once the reply was handled.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(title, text(root, R.id.dialog_title));
        assertEquals(description, text(root, R.id.dialog_description));
        root.findViewById(R.id.btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithTitleAndBackCloses() {
        assertEquals("Enter Invitation Code", text(activity.getWindow().getDecorView(), R.id.title));
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void validCodeAwardsCoinsOnceThenServerRefuses() throws Exception {
        // Creating the service sets PjSipService.handler, so the screen's message 6 can produce
        // the log checked below.
        Robolectric.buildService(PjSipService.class).create();
        Process stub = new ProcessBuilder("python3", "stubs/api_server.py")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        try {
            // readLine blocks until the script prints its first line; null means the script exited
            // first.
            assertNotNull("the stand-in did not start (port 8686 taken?)",
                    new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine());
            apply("RAK1001");
            assertEquals("coins were awarded", ShadowLog.getLogsForTag("PjSipService").get(0).msg);
            // Coins are counted one per US cent, so 5 coins matches 0.05 USD.
            answerDialog("Congratulations!! Coin Awarded", "You have been awarded 5coins in your main balance.");
            assertTrue(activity.isFinishing());

            // The second code is refused because this user already redeemed RAK1001, as the
            // expected description shows.
            open();
            apply("RAK1003");
            answerDialog("Oops!! Invalid Code", "You have already used invitation code RAK1001.");
            assertFalse(activity.isFinishing());

            // Closed while the request runs: the spinner goes with the screen and no dialog follows.
            open();
            activity.etInvitationCode.setText("RAK1003");
            activity.btnApply.performClick();
            Dialog spinner = ShadowDialog.getLatestDialog();
            // Destroys the screen while its request is still running.
            controller.pause().stop().destroy();
            assertFalse(spinner.isShowing());
            // One "response " log is written per handled reply (RAK1001, RAK1003, RAK1003), so the
            // third one means the late reply was processed. assertSame then shows that no new
            // dialog appeared.
            waitUntil(() -> ShadowLog.getLogsForTag("response ").size() == 3);
            assertSame(spinner, ShadowDialog.getLatestDialog());
        } finally {
            // Waits for the script to end so its port is free for later runs.
            stub.destroy();
            stub.waitFor();
        }
    }

    @Test
    public void blankSendsNothingAndOfflineShowsSnackbarWithoutSpinner() throws Exception {
        // Input that is only spaces shows no dialog, so nothing is sent.
        apply("   ");
        assertNull(ShadowDialog.getLatestDialog());

        // With no active network Connectivity.isConnected is false; the check comes before any
        // spinner is shown.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        apply("RAK1001");
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Please Check your internet Connection", text(activity.getWindow().getDecorView(), R.id.snackbar_text));
    }

    @Test
    public void unreachableServerShowsSomethingWentWrong() throws Exception {
        // Nothing is listening, so the POST fails with an IOException; the spinner that was shown
        // is dismissed and the error snackbar appears.
        apply("RAK1001");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Something Went Wrong!.Try Later.", text(activity.getWindow().getDecorView(), R.id.snackbar_text));
    }
}
