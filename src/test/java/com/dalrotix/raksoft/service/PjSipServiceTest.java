/*
 * One test checks three things. A boot broadcast leads to a start request for PjSipService.
 * Creating the service publishes a main-looper handler that logs on message 6. Destroying the
 * service clears that static handler.
 */
package com.dalrotix.raksoft.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PjSipServiceTest {
    @Test
    public void bootStartsServiceWhoseHandlerTakesMessage6() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        // Robolectric only records the start, so the next line creates the service itself.
        assertEquals(PjSipService.class.getName(), started.getComponent().getClassName());

        ServiceController<PjSipService> service = Robolectric.buildService(PjSipService.class, started).create();
        assertSame(Looper.getMainLooper(), PjSipService.handler.getLooper());
        Message.obtain(PjSipService.handler, 6).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        // The log entry exists only because the looper was idled on the line above.
        assertEquals("coins were awarded", ShadowLog.getLogsForTag("PjSipService").get(0).msg);
        service.destroy();
        assertNull(PjSipService.handler);
    }
}
