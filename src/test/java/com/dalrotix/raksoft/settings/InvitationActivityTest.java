/*
 * Opens InvitationActivity with invitation_code RAK1002 stored and exercises each control. The
 * back button and hardware back both finish it with slide animations. Copy fills the clipboard and
 * shows a toast. Invite opens a one-button AwesomeDialogue that starts an SMS view intent. Code
 * insert opens InsertInvitationActivity and finishes.
 */
package com.dalrotix.raksoft.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalrotix.raksoft.R;
import com.dalrotix.raksoft.main.utils.AwesomeDialogue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InvitationActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private InvitationActivity activity;

    @Before
    public void open() {
        // Stored before the build so the screen shows this code.
        app.getSharedPreferences("zem_settings", 0).edit().putString("invitation_code", "RAK1002").commit();
        activity = Robolectric.buildActivity(InvitationActivity.class).setup().get();
    }

    private void tap(View view) {
        view.performClick();
        // Runs any work the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsOwnCodeAndClosesWithSlide() {
        assertEquals("Invite Friends", text(activity.getWindow().getDecorView(), R.id.title));
        assertEquals("RAK1002", text(activity.getWindow().getDecorView(), R.id.tv_invitation_code));
        tap(activity.findViewById(R.id.back));
        assertTrue(activity.isFinishing());
        // Each path checks one side of the transition: the enter animation here, and the exit
        // animation after onBackPressed below.
        assertEquals(R.anim.slide_enter, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());

        // Opens a fresh instance, since the first one is already finishing.
        open();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.slide_exit, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void copyPutsCodeOnClipboard() {
        tap(activity.btnCopy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("RAK1002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied: RAK1002", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteDialogSendsCodeBySms() {
        tap(activity.btnInvite);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AwesomeDialogue && dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertEquals("Invite Friends!!!", text(root, R.id.dialog_title));
        // Hidden with GONE, so the positive button is the dialog's only button.
        assertEquals(View.GONE, root.findViewById(R.id.btn_negative).getVisibility());
        assertEquals("Send Invitation!", text(root, R.id.btn_positive));

        tap(root.findViewById(R.id.btn_positive));
        // "sms:" names no recipient, so the user picks one; the body carries the code followed by
        // a space.
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("invitation code: RAK1002 "));
        // Closed by the positive tap, after the intent was started.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void insertCodeOpensEntryScreenAndCloses() {
        tap(activity.btnCodeInsert);
        assertEquals(InsertInvitationActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The invitation screen closes itself after opening the entry screen.
        assertTrue(activity.isFinishing());
    }
}
