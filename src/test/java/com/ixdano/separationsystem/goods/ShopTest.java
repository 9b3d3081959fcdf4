package com.ixdano.separationsystem.goods;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdano.separationsystem.AppTest;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.HomeActivity;
import com.ixdano.separationsystem.utils.AppConfig;

import org.robolectric.shadows.ShadowWebView;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the goods and store jobs: the home screen of a logged-in user and finding what a screen shows. */
public abstract class ShopTest extends AppTest {

    /**
     * The home screen as a logged-in user sees it, once its first tab has shown the user, the
     * goods and taken in the user's card (the store and mentor that other screens read).
     */
    protected HomeActivity home(int userId) {
        login(userId);
        HomeActivity home = start(HomeActivity.class);
        JsonObject user = server.find("users", "id", userId);
        waitForView(home, user.get("phone").getAsString());
        RecyclerView goods = home.findViewById(R.id.recyclerView_goods);
        String store = user.getAsJsonObject("tb").get("store_name").getAsString();
        waitFor(() -> goods.getAdapter() != null && store.equals(AppConfig.leader_name));
        return home;
    }

    /** Taps a tab of the home screen by its label and returns its fragment. */
    protected static <T extends Fragment> T openTab(HomeActivity home, String label, Class<T> cls) {
        View v = waitForView(home, label);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
        return tab(home, cls);
    }

    protected static <T extends Fragment> T tab(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** What an X5 web view of the app was given to show, from the system web view it runs on. */
    protected static ShadowWebView web(View x5) {
        return shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) x5).getView());
    }

    /** The shown TextView under root whose text is the given one, or null. */
    protected static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static TextView waitForView(View root, String text) {
        TextView[] found = new TextView[1];
        waitFor(() -> (found[0] = text(root, text)) != null);
        return found[0];
    }

    protected static TextView waitForView(Activity a, String text) {
        return waitForView(a.getWindow().getDecorView(), text);
    }

    /** Taps the view with that id in the row that shows the text, as a user taps a row of a list. */
    protected static void tap(View root, String text, int id) {
        View v = waitForView(root, text);
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        v.findViewById(id).performClick();
        idle();
    }

    /** Taps the view with that id under root (a tab's view, say). */
    protected static void press(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    protected static void tap(Activity a, String text, int id) {
        tap(a.getWindow().getDecorView(), text, id);
    }
}
