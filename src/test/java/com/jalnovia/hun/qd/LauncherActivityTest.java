/*
 * Checks that the splash screen fetches and stores the gateway secret, then after a delay starts
 * the login screen and finishes itself.
 */
package com.jalnovia.hun.qd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.jalnovia.hun.lib.utils.PrefsStore;
import com.jalnovia.hun.qd.ui.activity.LauncherActivity;
import com.jalnovia.hun.qd.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;

public class LauncherActivityTest extends AppTestCase {
    @Test
    public void splashFetchesTheSecretThenOpensLogin() {
        LauncherActivity activity = start(LauncherActivity.class, null);
        waitFor(() -> !PrefsStore.GatewayPrefs.getGatewaySecret(activity).isEmpty());
        // Once the secret is stored, idleFor moves the main looper's clock 2.5 seconds ahead, so
        // the delayed start of LoginActivity runs without real waiting.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
