package com.ixdano.separationsystem.wallet;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdano.separationsystem.AppTest;
import com.ixdano.separationsystem.activity.home.HomeActivity;
import com.ixdano.separationsystem.fragment.PersonFragment;
import com.ixdano.separationsystem.utils.AppConfig;

/**
 * Helpers for the jobs reached from the "me" tab: the app started as after a login, the home
 * data loaded, and the "me" tab shown; what a screen shows, read as text.
 */
abstract class MeTest extends AppTest {

    /** The home screen after a login, once the home tab has loaded the user and the config. */
    protected HomeActivity home(int userId) {
        AppConfig.homeEntity = null;
        AppConfig.configEntity = null;
        AppConfig.leader_name = "";
        login(userId);
        HomeActivity home = start(HomeActivity.class);
        waitFor(() -> AppConfig.homeEntity != null && AppConfig.configEntity != null
                && AppConfig.homeEntity.getData().getId() == userId);
        return home;
    }

    /** The "me" tab of the home screen, after a login. */
    protected View me(int userId) {
        HomeActivity home = home(userId);
        home.setPager(4);
        idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no me tab");
    }

    /** Taps a view of the "me" tab and builds the screen it opens. */
    protected static <T extends Activity> T open(View tab, int id, Class<T> cls) {
        tab.findViewById(id).performClick();
        return start(cls, waitForStarted(cls));
    }

    /** Every visible text under the view, one per line, lists laid out first. */
    protected static String shown(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        }
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(shown(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    protected static String shown(Activity a) {
        return shown(a.getWindow().getDecorView());
    }

    /** Waits until the screen shows every one of the texts. */
    protected static void waitForShown(View root, String... texts) {
        try {
            waitFor(() -> {
                String s = shown(root);
                for (String t : texts) {
                    if (!s.contains(t)) {
                        return false;
                    }
                }
                return true;
            });
        } catch (AssertionError e) {
            throw new AssertionError("shown:\n" + shown(root));
        }
    }

    /** Waits until the screen no longer shows one text and shows the others, as after a tab switch. */
    protected static void waitForShownWithout(Activity a, String gone, String... texts) {
        waitFor(() -> !shown(a).contains(gone));
        waitForShown(a, texts);
    }

    protected static void waitForShown(Activity a, String... texts) {
        waitForShown(a.getWindow().getDecorView(), texts);
    }

    /** Taps the child view of a list row, as a user taps a tab or a row. */
    protected static void tap(RecyclerView list, int position, int childId) {
        shown(list);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(childId).performClick();
        idle();
    }
}
