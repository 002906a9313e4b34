/*
 * A single test method runs the whole session in order. It delivers the boot broadcast and starts
 * the service, seeds preferences, launches the screen and replays the steps. It then dumps the
 * visible texts, dialog, toast and started activities, and renders a PNG. After each step the main
 * looper is drained, and it keeps draining while a ProgressDialog shows, so replies from worker
 * threads are handled before the next step. find looks in a showing dialog before the activity, so
 * step ids can reach dialog buttons.
 */
package com.dalrotix.raksoft;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dalrotix.raksoft.service.PjSipService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * The start: runs the app under Robolectric, its host here, as a phone would. It delivers
 * BOOT_COMPLETED (the manifest's receiver asks for PjSipService, which is then created), seeds the
 * preferences that sign-in would have stored (-Dprefs), opens -Dscreen (default: the launcher),
 * plays -Dsteps as a user (a view id taps it, id=text types into it, "back", "reopen", "offline"), prints
 * the texts shown and saves a PNG under target/. Not a test: Surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * This is Robolectric's application; the broadcast, the preferences and the system services
     * below all go through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        // Sends Log output, such as PjSipService's "coins were awarded", to stdout.
        ShadowLog.stream = System.out;
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Runs the receiver's onReceive so that its service start is recorded.
        idle();
        // This is null if no receiver asked for a service, and the next line then throws and ends
        // the run.
        Intent service = shadowOf(app).getNextStartedService();
        // Robolectric only records started services, so the service is built here from the
        // recorded intent. create sets PjSipService.handler, and startCommand(0, 1) passes flags 0
        // and start id 1.
        Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                .create().startCommand(0, 1);
        System.out.println("Boot: " + service.getComponent().getShortClassName() + " running, handler "
                + (PjSipService.handler != null ? "live" : "null"));

        android.content.SharedPreferences.Editor prefs = app.getSharedPreferences("zem_settings", 0).edit();
        // Pairs are split on whitespace, with split limit 2, so "a=b=c" stores key a with value
        // "b=c". A pair without "=" has no keyValue[1] and throws.
        for (String pair : System.getProperty("prefs", "sip_user=8801711000002 invitation_code=RAK1002").trim().split("\\s+")) {
            String[] keyValue = pair.split("=", 2);
            prefs.putString(keyValue[0], keyValue[1]);
        }
        // commit writes synchronously, before the screen below is built and reads the values.
        prefs.commit();

        String screen = System.getProperty("screen", "InvitationActivity");
        // Names resolve only inside the settings package; any other name throws
        // ClassNotFoundException.
        Class<? extends Activity> screenClass = Class.forName("com.dalrotix.raksoft.settings." + screen).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screenClass).setup();
        // An empty property splits to one empty string, which the check below skips.
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            if (step.equals("back")) {
                controller.get().onBackPressed();
            } else if (step.equals("offline")) {
                // Makes Connectivity.isConnected return false for every later step.
                shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            } else if (step.equals("reopen")) {
                // Builds a fresh instance of the same screen; stored preferences carry over, but
                // view state does not.
                controller.pause().stop().destroy();
                controller = Robolectric.buildActivity(screenClass).setup();
            } else {
                // "etCode=RAK1" types "RAK1" into etCode, while "btnApply" alone taps it.
                String[] idText = step.split("=", 2);
                // An unknown name gives id 0, find returns null, and the next use throws.
                View view = find(controller.get(), app.getResources().getIdentifier(idText[0], "id", app.getPackageName()));
                if (idText.length == 2) {
                    ((TextView) view).setText(idText[1]);
                } else {
                    view.performClick();
                }
            }
            // Runs the work that the click handlers posted to the main looper.
            idle();
            // A request in flight shows the progress dialog until its answer is handled.
            for (int i = 0; i < 300 && ShadowDialog.getLatestDialog() instanceof ProgressDialog
                    && ShadowDialog.getLatestDialog().isShowing(); i++) {
                // At most 300 rounds of 100 ms, so 30 s. The sleep lets the worker thread finish
                // its HTTP call, and idle then delivers the posted reply.
                Thread.sleep(100);
                idle();
            }
        }

        Activity activity = controller.get();
        // Marks a screen that called finish during the steps, such as after "back".
        System.out.println("Screen: " + screen + (activity.isFinishing() ? " (closed)" : ""));
        View decor = activity.getWindow().getDecorView();
        print(decor);
        // createBitmap throws if the decor view was laid out with zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            View dialogDecor = dialog.getWindow().getDecorView();
            print(dialogDecor);
            // Centres the dialog: a 320×470 decor with a 280×200 dialog gives an offset of (20,
            // 135).
            canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f, (decor.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Each call removes one recorded intent, so every started activity is printed exactly
        // once.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("Started: " + started + (started.getExtras() != null ? " " + started.getExtras() : ""));
        }
        // The target directory must already exist; try-with-resources closes the file even if
        // compress fails.
        try (FileOutputStream png = new FileOutputStream("target/" + screen + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Saved: target/" + screen + ".png");
    }

    /**
     * Prefers a showing dialog's view with that id, so dialog buttons can be tapped; otherwise it
     * looks in the activity.
     */
    private static View find(Activity activity, int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return view != null ? view : activity.findViewById(id);
    }

    private static void print(View view) {
        // isShown is false if the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        // Views with blank text are skipped; switches and check boxes get [on] or [off].
        if (view instanceof TextView && !((TextView) view).getText().toString().trim().isEmpty()) {
            System.out.println("  " + ((TextView) view).getText()
                    + (view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " [on]" : " [off]") : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void idle() {
        // Runs every task that is due now on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
