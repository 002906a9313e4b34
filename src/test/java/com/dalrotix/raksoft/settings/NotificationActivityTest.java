/*
 * Builds a fresh NotificationActivity for each check and taps its controls. Sound and vibration
 * start from zem_settings and default to on, and each tap is saved at once, so a new ZemSettings
 * and a reopened screen both see it. Banner taps only log, and the battery text opens the battery
 * optimisation settings.
 */
package com.dalrotix.raksoft.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.dalrotix.raksoft.R;
import com.dalrotix.raksoft.main.utils.ZemSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private NotificationActivity open() {
        return Robolectric.buildActivity(NotificationActivity.class).setup().get();
    }

    private void tap(NotificationActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithStoredStatesAndBackCloses() {
        // Only sound is stored; vibration is absent, so ZemSettings falls back to true and its
        // switch shows checked.
        app.getSharedPreferences("zem_settings", 0).edit().putBoolean("is_sound_on", false).commit();
        NotificationActivity activity = open();
        assertEquals("Notifications", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertFalse(activity.sound.isChecked());
        assertTrue(activity.vibration.isChecked());
        tap(activity, R.id.back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void soundTapIsStoredAtOnce() {
        tap(open(), R.id.sound);
        // A new ZemSettings reads the preferences again, so false shows the tap was saved, not
        // just kept in memory.
        assertFalse(new ZemSettings(app).getIsSoundOn());
        // A reopened screen reads the saved value, not the default.
        assertFalse(open().sound.isChecked());
    }

    @Test
    public void vibrationTapIsStoredAtOnce() {
        tap(open(), R.id.vibration);
        assertFalse(new ZemSettings(app).getIsVibrationOn());
        assertFalse(open().vibration.isChecked());
    }

    @Test
    public void bannerTapLogsItsState() {
        NotificationActivity activity = open();
        tap(activity, R.id.banner);
        // The two taps switch the banner on, then off; the log tag, dashes included, must match
        // exactly.
        tap(activity, R.id.banner);
        assertEquals("banner on", ShadowLog.getLogsForTag("-----switch pressed").get(0).msg);
        assertEquals("banner off", ShadowLog.getLogsForTag("-----switch pressed").get(1).msg);
    }

    @Test
    public void batteryTextOpensBatteryOptimisationSettings() {
        tap(open(), R.id.battery_optimaization);
        // Robolectric records the started intent without opening the settings screen.
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }
}
