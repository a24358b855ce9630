/*
 * Sends screen-off and screen-on broadcasts to the running application and reads the effect
 * through AppUtils.getScreenOffTimestamp, which is positive after screen off and -1 after screen
 * on. The last step turns the database-ready flag off and turns it back on in a finally block, so
 * later tests see it on.
 */
package com.huawei.pengine.android.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.huawei.pengine.android.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J18: the receiver the app registers at start keeps the screen state that the jobs read.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenStateReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        // Idling the main looper delivers the broadcast to the receiver before the assertions read
        // the timestamp.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenBroadcastsAreStoredWhileTheDatabaseIsReady() {
        broadcast(Intent.ACTION_SCREEN_OFF);
        long offAt = AppUtils.getScreenOffTimestamp();
        assertTrue(offAt > 0);

        broadcast(Intent.ACTION_SCREEN_ON);
        assertEquals(-1, AppUtils.getScreenOffTimestamp());

        // While the database is not ready, a screen-off broadcast is ignored, so the -1 left by
        // screen on remains.
        AppInit.setDbReady(false);
        try {
            broadcast(Intent.ACTION_SCREEN_OFF);
            assertEquals(-1, AppUtils.getScreenOffTimestamp());
        } finally {
            AppInit.setDbReady(true);
        }
    }
}
