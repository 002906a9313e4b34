package com.dalrotix.raksoft.main.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, kept in its SharedPreferences. The SIP user and the invitation code
 * are stored at sign-in, by a part that is not in this code; the setters change the values here,
 * and save writes them.
 */
public class ZemSettings {
    private final SharedPreferences prefs;
    private boolean isSoundOn;
    private boolean isVibrationOn;

    public ZemSettings(Context context) {
        prefs = context.getSharedPreferences("zem_settings", Context.MODE_PRIVATE);
        isSoundOn = prefs.getBoolean("is_sound_on", true);
        isVibrationOn = prefs.getBoolean("is_vibration_on", true);
    }

    public String getSipUser() {
        return prefs.getString("sip_user", "");
    }

    public String getInvitationCode() {
        return prefs.getString("invitation_code", "");
    }

    public boolean getIsSoundOn() {
        return isSoundOn;
    }

    public void setIsSoundOn(boolean isSoundOn) {
        this.isSoundOn = isSoundOn;
    }

    public boolean getIsVibrationOn() {
        return isVibrationOn;
    }

    public void setIsVibrationOn(boolean isVibrationOn) {
        this.isVibrationOn = isVibrationOn;
    }

    public void save() {
        prefs.edit().putBoolean("is_sound_on", isSoundOn).putBoolean("is_vibration_on", isVibrationOn).apply();
    }
}
