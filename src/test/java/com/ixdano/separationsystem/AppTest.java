package com.ixdano.separationsystem;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ixdano.separationsystem.utils.LoginUtil;
import com.ixdano.separationsystem.utils.ShareUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.concurrent.Callable;

import server.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the backend stand-in on the address that ContactUtil reads (surefire's
 * server.url), its state reset before each test, and the app driven as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new BackendServer();
            server.start(URI.create(System.getProperty("server.url")).getPort());
        }
        server.reset();
    }

    /** Logs the seed user in, as LoginActivity does after a successful login. */
    protected String login(int userId) {
        String token = server.newToken(userId);
        new ShareUtil(RuntimeEnvironment.getApplication()).SetContent("user_id", "Bearer " + token);
        LoginUtil.LoginOK(RuntimeEnvironment.getApplication(), token, "");
        return token;
    }

    protected static <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        String[] keys = {"data", "text", "title"};
        for (int i = 0; i < extras.length; i++) {
            intent.putExtra(keys[i], extras[i]);
        }
        return start(cls, intent);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: answers arrive on other threads. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    protected static void waitForText(TextView view, String text) {
        waitFor(() -> view.getText().toString().contains(text));
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next screen the app opened, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static Intent waitForStarted(Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = nextStarted()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        idle();
    }

    /** Confirms the latest dialog of DialogUtil. */
    protected static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }
}
