package com.dalrotix.raksoft.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * The app's background service, started at boot by RestartServiceReceiver. While it runs, handler
 * takes messages from the screens on the main looper: 6 tells that coins were awarded. The SIP
 * engine that it hosts is not part of this code.
 */
public class PjSipService extends Service {
    public static Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 6) {
                    Log.e("PjSipService", "coins were awarded");
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        handler = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
