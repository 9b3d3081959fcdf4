package com.ixdano.separationsystem.organ;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdano.separationsystem.AppTest;
import com.ixdano.separationsystem.activity.home.HomeActivity;
import com.ixdano.separationsystem.utils.AppConfig;

import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Base of the organisation-centre and group-buy tests: the home screen loaded as the app loads it
 * before any of these screens opens, and a screen's texts read and tapped as a user sees them, on
 * a screen tall enough for the dashboards' lists below their headers.
 */
@Config(qualifiers = "h1000dp")
public abstract class OrganTest extends AppTest {

    /** Logs the user in and opens the "me" tab, which loads the home, config and project menu the screens read. */
    protected HomeActivity home(int userId) {
        AppConfig.homeEntity = null;
        AppConfig.configEntity = null;
        AppConfig.projectMenuEntity = null;
        login(userId);
        HomeActivity home = start(HomeActivity.class, "4");
        waitFor(() -> AppConfig.homeEntity != null && AppConfig.configEntity != null && AppConfig.projectMenuEntity != null);
        return home;
    }

    /** The texts of the visible text views, in screen order. */
    protected static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), -1, out, null);
        return out;
    }

    /** The texts of the visible views with this id. */
    protected static List<String> texts(Activity a, int id) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), id, out, null);
        return out;
    }

    protected static void waitForShown(Activity a, String... wanted) {
        try {
            waitFor(() -> shown(a, wanted));
        } catch (AssertionError e) {
            throw new AssertionError("not all of " + Arrays.toString(wanted) + " in " + texts(a));
        }
    }

    private static boolean shown(Activity a, String... wanted) {
        String all = String.join("\n", texts(a));
        for (String w : wanted) {
            if (!all.contains(w)) {
                return false;
            }
        }
        return true;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the visible view with this id and text, or the nearest clickable view holding it. */
    protected static void tap(Activity a, int id, String text) {
        List<View> found = new ArrayList<>();
        collect(a.getWindow().getDecorView(), id, new ArrayList<>(), found);
        for (View v : found) {
            if (((TextView) v).getText().toString().equals(text)) {
                while (!v.hasOnClickListeners()) {
                    v = (View) v.getParent();
                }
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" in " + texts(a, id));
    }

    /** The screen the app opened, which must be cls, built from the intent it sent. */
    protected static <T extends Activity> T next(Class<T> cls) {
        Intent intent = nextStarted();
        assertNotNull("nothing opened", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    private static void collect(View v, int id, List<String> texts, List<View> views) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && (id == -1 || v.getId() == id)) {
            texts.add(((TextView) v).getText().toString());
            if (views != null) {
                views.add(v);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, texts, views);
            }
        }
    }
}
