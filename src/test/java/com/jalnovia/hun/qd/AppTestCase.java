package com.jalnovia.hun.qd;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnovia.hun.lib.utils.PrefsStore;
import com.jalnovia.hun.qd.ui.activity.LauncherActivity;
import com.jalnovia.hun.qd.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Runs the app under Robolectric against the stand-in server that res/raw/config names. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static StandInServer server;

    @Before
    public void startServer() throws Exception {
        // a new process holds no session of an earlier one
        MainApplication.commonBean = null;
        MainApplication.myInfo = null;
        server = new StandInServer().start(18080);
    }

    private static final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Ends the test's screens, so that they leave the app's event bus, and its server. */
    @After
    public void stopServer() {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already ended by the test
            }
        }
        controllers.clear();
        server.stop();
    }

    /** Runs the main looper until the condition holds, as replies arrive from the server. */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while the time passes, so late replies arrive. */
    protected static void letTimePass(long millis) {
        long until = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        return controller.setup().get();
    }

    /** Starts the login screen once the splash screen has fetched the gateway secret. */
    protected static LoginActivity openLogin(Intent intent) {
        if (PrefsStore.GatewayPrefs.getGatewaySecret(RuntimeEnvironment.getApplication()).isEmpty()) {
            start(LauncherActivity.class, null);
            waitFor(() -> !PrefsStore.GatewayPrefs.getGatewaySecret(RuntimeEnvironment.getApplication()).isEmpty());
        }
        return start(LoginActivity.class, intent);
    }

    /** Logs in with the service password and waits for the screen the login leads to. */
    protected static Intent logIn(String tel, String password) {
        LoginActivity activity = openLogin(null);
        ((EditText) activity.findViewById(R.id.et_email_phone)).setText(tel);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        click(activity.findViewById(R.id.btn_login));
        return waitForStarted();
    }

    /** Taps the view and lets the main looper run what the tap posts. */
    protected static void click(View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent waitForStarted() {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    /** The view under root that shows the text. */
    protected static View findByText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findByText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Pulls the layout down, as a user does to refresh. */
    protected static void pullToRefresh(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
