/*
 * On any broadcast routed to it, logs the receipt and starts PjSipService through the application
 * context, so the service can be brought back up.
 */
package com.dalrotix.raksoft.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class RestartServiceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("RestartServiceReceiver", "RestartServiceReceiver receievd");
        context.startService(new Intent(context.getApplicationContext(), PjSipService.class));
    }
}
