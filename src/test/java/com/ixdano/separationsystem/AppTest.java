package com.ixdano.separationsystem;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixdano.separationsystem.activity.home.HomeActivity;
import com.ixdano.separationsystem.fragment.PersonFragment;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.utils.LoginUtil;
import com.ixdano.separationsystem.utils.ShareUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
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

    /** Lets answers still on their way reach this test's screens, not the next test's start. */
    @After
    public void settle() throws Exception {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 300) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                idle();
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
    }

    /** Logs the seed user in, as LoginActivity does after a successful login. */
    protected String login(int userId) {
        String token = server.newToken(userId);
        new ShareUtil(RuntimeEnvironment.getApplication()).SetContent("user_id", "Bearer " + token);
        LoginUtil.LoginOK(RuntimeEnvironment.getApplication(), token, "");
        return token;
    }

    /**
     * Logs the user in and opens the home screen, once its first tab has loaded the user, the
     * config, the project menu, the goods and the user's store, which the other screens read, and
     * its news.
     */
    protected HomeActivity home(int userId) {
        AppConfig.homeEntity = null;
        AppConfig.configEntity = null;
        AppConfig.projectMenuEntity = null;
        AppConfig.articleRecommendBean = null;
        AppConfig.leader_name = "";
        String store = server.find("users", "id", userId).getAsJsonObject("tb").get("store_name").getAsString();
        login(userId);
        HomeActivity home = start(HomeActivity.class);
        RecyclerView goods = home.findViewById(R.id.recyclerView_goods);
        waitFor(() -> AppConfig.homeEntity != null && AppConfig.homeEntity.getData().getId() == userId && AppConfig.configEntity != null
                && AppConfig.projectMenuEntity != null && goods.getAdapter() != null && store.equals(AppConfig.leader_name)
                && AppConfig.articleRecommendBean != null);
        return home;
    }

    /** Taps the home screen's tab at that index and returns its fragment. */
    protected static <T extends Fragment> T tab(HomeActivity home, int index, Class<T> cls) {
        ((ViewGroup) home.findViewById(R.id.tab_view)).getChildAt(index).performClick();
        idle();
        return fragment(home, cls);
    }

    /** The fragment of that class that the screen holds. */
    protected static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        return a.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).map(cls::cast)
                .findFirst().orElseThrow(() -> new AssertionError("no " + cls.getSimpleName()));
    }

    /** The "me" tab of the home screen, after a login. */
    protected View me(int userId) {
        return tab(home(userId), 4, PersonFragment.class).getView();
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

    /** The screen the app opened, built from the intent it sent. */
    protected static <T extends Activity> T next(Class<T> cls) {
        return start(cls, waitForStarted(cls));
    }

    protected static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    /** Taps the view with that id under root (a tab's view, say). */
    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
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

    /** The text of the screen's text view with that id. */
    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The visible views under v, in screen order, each list laid out first as a tall screen shows it. */
    private static List<View> views(View v) {
        List<View> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        }
        out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(views(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The texts of the visible text views under v (those with this id, unless it is 0), in screen order. */
    protected static List<String> texts(View v, int id) {
        return views(v).stream().filter(t -> t instanceof TextView && (id == 0 || t.getId() == id))
                .map(t -> ((TextView) t).getText().toString()).collect(Collectors.toList());
    }

    protected static List<String> texts(Activity a, int id) {
        return texts(a.getWindow().getDecorView(), id);
    }

    /** Every visible text under v, one per line. */
    protected static String shown(View v) {
        return texts(v, 0).stream().map(t -> t + "\n").collect(Collectors.joining());
    }

    protected static String shown(Activity a) {
        return shown(a.getWindow().getDecorView());
    }

    /** Waits until the texts under v show every one of these. */
    protected static void waitForShown(View v, String... wanted) {
        try {
            waitFor(() -> Arrays.stream(wanted).allMatch(shown(v)::contains));
        } catch (AssertionError e) {
            throw new AssertionError("not all of " + Arrays.toString(wanted) + " in:\n" + shown(v));
        }
    }

    protected static void waitForShown(Activity a, String... wanted) {
        waitForShown(a.getWindow().getDecorView(), wanted);
    }

    /**
     * Taps, once it is shown, the view with that id that shows the text, or else the one with that id
     * in the row that shows it, or the nearest clickable view holding it, as a finger would.
     */
    protected static void tap(View root, String text, int id) {
        View[] found = new View[1];
        waitFor(() -> (found[0] = views(root).stream().filter(v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text))
                .min((x, y) -> Boolean.compare(x.getId() != id, y.getId() != id)).orElse(null)) != null);
        View v = found[0];
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        v = v.findViewById(id);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    protected static void tap(Activity a, String text, int id) {
        tap(a.getWindow().getDecorView(), text, id);
    }

    /** A list's row, laid out as a tall screen shows it. */
    protected static View row(RecyclerView list, int position) {
        views(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view with that id in a list's row, as a finger would. */
    protected static void tap(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
        idle();
    }

    /** The system web view that an X5 web view of the app runs on. */
    protected static WebView web(View x5) {
        return (WebView) ((com.tencent.smtt.sdk.WebView) x5).getView();
    }

    /** The user picks a picture in the album the screen opened. */
    protected static void pickPicture(Activity a) throws Exception {
        File f = File.createTempFile("pick", ".png");
        Files.write(f.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        idle();
    }
}
