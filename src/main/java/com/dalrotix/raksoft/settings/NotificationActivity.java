/*
 * Settings screen for notification sound and vibration. onCreate sets each switch from
 * ZemSettings, and each later click writes that switch's new state back and saves. The banner
 * switch only logs its state, and the battery row opens the system screen for battery optimization
 * exemptions.
 */
package com.dalrotix.raksoft.settings;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrotix.raksoft.R;
import com.dalrotix.raksoft.main.utils.ZemSettings;

public class NotificationActivity extends AppCompatActivity {
    @BindView(R.id.sound)
    Switch sound;
    @BindView(R.id.vibration)
    Switch vibration;
    @BindView(R.id.banner)
    Switch banner;
    @BindView(R.id.battery_optimaization)
    TextView battery;
    /**
     * Created in onCreate after binding; the click handlers rely on it being set.
     */
    ZemSettings settings;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        TextView text = (TextView) mToolbar.findViewById(R.id.title);
        text.setText("Notifications");
        ImageView imageButton = (ImageView) mToolbar.findViewById(R.id.back);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

        // Binding comes after setContentView and before the switches are read, since they are null
        // until bound.
        ButterKnife.bind(this);
        settings=new ZemSettings(this);
        // setChecked here does not run soundOnOff, because only click listeners are attached, not
        // change listeners.
        if(settings.getIsSoundOn()){
            sound.setChecked(true);
        }else{
            sound.setChecked(false);
        }

        if(settings.getIsVibrationOn()){
            vibration.setChecked(true);
        }else{
            vibration.setChecked(false);
        }

    }

    @OnClick(R.id.battery_optimaization)
    public void battery() {
        // Opens the system list of apps and their battery optimization state; this action exists
        // from API 23.
        startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }

    @OnClick(R.id.sound)
    public void soundOnOff() {
        // By the time the click listener runs, the Switch has already toggled, so isChecked holds
        // the new state; turning it off stores false.
        if(sound.isChecked()){
            settings.setIsSoundOn(true);
        }else{
            settings.setIsSoundOn(false);
        }
        settings.save();
    }

    @OnClick(R.id.vibration)
    public void vibrationOnOff() {
        if(vibration.isChecked()){
            settings.setIsVibrationOn(true);
        }else{
            settings.setIsVibrationOn(false);
        }
        settings.save();
    }

    @OnClick(R.id.banner)
    public void bannerOnOff() {

        Log.e("-----switch pressed", "" + (banner.isChecked() ? "banner on" : "banner off"));
    }
}
