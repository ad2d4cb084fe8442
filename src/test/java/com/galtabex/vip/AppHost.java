package com.galtabex.vip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galtabex.vip.common.network.base.KCSuperRetrofit;
import com.galtabex.vip.kotlin.account.model.LoginModel;
import com.galtabex.vip.server.BackendServer;
import com.galtabex.vip.util.AppPrefs;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.services.FileDownloadService;

import okhttp3.OkHttpClient;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;

/** Test helper: the stand-in backend in-process with the app's base URL pointed at it, and the app driven as a user would. */
public final class AppHost {

    /**
     * Weak keys let a finished test's screens be collected; a screen not opened through launch or
     * follow has no controller here, and back, close, returnTo and turn then fail on null.
     */
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    private static BackendServer server;

    private AppHost() {
    }

    /**
     * Starts the backend once per JVM (once per Robolectric sandbox: a test under another @Config has its own) and points
     * the environment switcher at it, again each call as another sandbox's backend may have taken the setting; call
     * before the Application starts.
     */
    public static synchronized BackendServer backend() {
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port; baseUrl carries the one chosen.
                server = BackendServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("environment.url.mobilevip", server.baseUrl());
        System.setProperty("live.url", server.baseUrl());
        return server;
    }

    /** Logs in through the app's own login request (LoginModel), as the login screen does, and waits for it. */
    public static void logIn(String phone, String password) {
        // the calls an earlier test's screens made are answered, and what their answers posted has run, first: a refused
        // one (30004) logs out and opens the login screen, which must befall neither this login nor this test's screens
        for (int quiet = 0; quiet < 3; quiet = waitFor(AppHost::noCallRunning) ? quiet + 1 : 0) {
            // quiet counts checks in a row that found no call running; a busy one, or a 15 s wait
            // that ends with calls still running, sets it back to 0, so the loop goes on while
            // calls keep running.
            try {
                Thread.sleep(100); // an answer is read and handed to the main thread after its call has ended
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // what those answers opened
        LoginModel.getInstance().login(phone, password, "", null);
        // waitFor gives the login up to 15 s of real time.
        if (!waitFor(LoginModel.getInstance()::hasLogin)) {
            throw new AssertionError("login of " + phone + " failed");
        }
    }

    @SuppressWarnings("unchecked")
    private static boolean noCallRunning() {
        try {
            // The map is private; each Retrofit in it must use an OkHttpClient, or the cast fails.
            Field retrofits = KCSuperRetrofit.class.getDeclaredField("retrofitMap");
            retrofits.setAccessible(true);
            for (Retrofit retrofit : ((Map<String, Retrofit>) retrofits.get(KCSuperRetrofit.getInstance())).values()) {
                if (((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount() > 0) {
                    return false;
                }
            }
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts FileDownloader's download service as the system does when the app asks for it (Robolectric only records
     * the request), in a process of its own as each app start has: no database or service left from an earlier test,
     * and the download settings of a new install (AppPrefs keeps the settings it opened first in a static, which
     * outlives an earlier test's app: a "no downloads over mobile data" left there held every later download back).
     */
    public static void downloadService() {
        CustomComponentHolder.getImpl().setInitCustomMaker(null);
        try {
            // settingPrefs is static, hence get(null); commit writes before returning, so the
            // service below reads the cleared settings.
            Field settings = AppPrefs.class.getDeclaredField("settingPrefs");
            settings.setAccessible(true);
            ((SharedPreferences) settings.get(null)).edit().clear().commit();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FileDownloadService.SharedMainProcessService.class);
        // Flags 0 and start id 1, as a first start request gets.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, start).create().startCommand(0, 1);
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start, resume and onto the screen.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /**
     * Brings a screen back to the front once the one over it has closed, as the system does: paused while the other
     * showed (what its pause posted has run by then), then resumed.
     */
    public static void back(Activity screen) {
        CONTROLLERS.get(screen).pause();
        idle();
        CONTROLLERS.get(screen).resume();
        idle();
    }

    /** A screen has finished (the user left it): as the system does, it is paused, stopped and destroyed. */
    public static void close(Activity finished) {
        if (!finished.isFinishing()) {
            throw new AssertionError(finished + " has not finished");
        }
        CONTROLLERS.get(finished).pause().stop().destroy();
        idle();
    }

    /**
     * A screen the app started for a result has finished: as the system does, the screen under it gets the finished
     * one's result and comes back to the front, and the finished one is destroyed.
     */
    public static void returnTo(Activity under, Activity finished) {
        if (!finished.isFinishing()) {
            throw new AssertionError(finished + " has not finished");
        }
        CONTROLLERS.get(finished).pause();
        // The finished screen pauses before the one under it, and the result arrives before that
        // one resumes, as onActivityResult runs before onResume.
        CONTROLLERS.get(under).pause();
        shadowOf(under).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        CONTROLLERS.get(under).resume();
        // The finished screen is stopped and destroyed only once the screen under it is back in
        // front.
        CONTROLLERS.get(finished).stop().destroy();
        idle();
    }

    /**
     * Runs the main looper, moving its clock on 100 ms a turn, until the condition holds or 15 s have really passed
     * (background requests post their answers to it).
     */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            // The looper's clock moves 100 ms a turn while the deadline counts real time; the 20
            // ms sleep gives background threads time to post.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // The interrupt flag is set again and the wait reports failure.
                return false;
            }
        }
        // One last check once real time is up.
        return condition.getAsBoolean();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The next Activity the app starts from the given one (null: from the Application, e.g. a receiver), waited for,
     * created and resumed, or null.
     */
    public static Activity follow(Activity from) {
        waitFor(() -> (from != null && shadowOf(from).peekNextStartedActivity() != null)
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // What the given screen started is taken before what the Application started.
        Intent next = from == null ? null : shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return launch(type, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the view as a user would: only a shown, enabled view with a size takes it; then runs what the tap posted. */
    public static void tap(View view) {
        idle();
        if (!view.isShown() || !view.isEnabled() || view.getWidth() == 0 || view.getHeight() == 0) {
            // A shown view that is enabled fails here only for want of a size.
            throw new AssertionError("cannot tap " + view + (!view.isShown() ? ": not shown" : view.isEnabled() ? ": no size" : ": disabled"));
        }
        view.performClick();
        idle();
    }

    /**
     * Turns the device the way the screen asked (setRequestedOrientation): the system hands the screen the new
     * configuration, and a second passes for what the screen posted on the turn.
     */
    public static void turn(Activity screen) {
        int asked = screen.getRequestedOrientation();
        // Every other requested orientation, unspecified and sensor portrait included, is treated
        // as portrait.
        boolean land = asked == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || asked == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
        CONTROLLERS.get(screen).configurationChange();
        // One second of looper clock, not of real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The view of the screen's fragment of the given type (e.g. a tab page), or of a fragment's page within it. */
    public static View page(Activity screen, Class<? extends Fragment> type) {
        Fragment found = fragment(((FragmentActivity) screen).getSupportFragmentManager().getFragments(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return found.getView();
    }

    private static Fragment fragment(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment fragment : fragments) {
            Fragment found = type.isInstance(fragment) ? fragment
                    : fragment.isAdded() ? fragment(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Touches the view as a finger would (down and up at its middle), for views that follow touches, not clicks. */
    public static void touch(View view) {
        idle();
        if (!view.isShown()) {
            throw new AssertionError("cannot touch " + view + ": not shown");
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The middle in window coordinates: a 100x60 view at (40, 200) is touched at (90, 230).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up share one time, so the press lasts no time at all.
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            // Dispatched from the root, so whichever view lies on top at that point takes the
            // touch.
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /** The texts the screen shows: its own and, over it, those of the dialogs it opened that still show. */
    public static List<String> shown(Activity screen) {
        List<String> out = texts(screen.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dialog belongs to the screen by owner or by a context that unwraps to it.
            if (dialog.isShowing() && (dialog.getOwnerActivity() == screen || activityOf(dialog.getContext()) == screen)) {
                out.addAll(texts(dialog.getWindow().getDecorView()));
            }
        }
        return out;
    }

    private static Activity activityOf(Context context) {
        // Wrappers are peeled until an Activity; a context that never reaches one, such as the
        // Application, gives null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The texts of the last toast the app showed (its own view's texts), or none. */
    public static List<String> toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? new ArrayList<>() : texts(toast.getView());
    }

    /** The first visible TextView (or EditText) of a view tree whose text or hint is the given one, or null. */
    public static TextView find(View root, String text) {
        List<TextView> found = findAll(root, text);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The list item (a RecyclerView's child) that a view is part of. */
    public static View itemOf(View view) {
        // The view must lie within a RecyclerView: above the root view the parent is no View and
        // the cast fails.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The first view of the given type in a view tree (e.g. a screen's WebView), or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The visible TextViews (and EditTexts) of a view tree whose text or hint is the given one, in layout order. */
    public static List<TextView> findAll(View root, String text) {
        List<TextView> out = new ArrayList<>();
        // Only the view's own visibility is checked: INVISIBLE and GONE both prune the whole
        // subtree.
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (root instanceof TextView) {
            TextView view = (TextView) root;
            // contentEquals needs the whole text to match exactly, styling aside; a hint counts
            // only when set.
            if (text.contentEquals(view.getText()) || (view.getHint() != null && text.contentEquals(view.getHint()))) {
                out.add(view);
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(findAll(group.getChildAt(i), text));
            }
        }
        return out;
    }

    /** The texts of the visible TextViews of a view tree, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, and hints are never collected.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Answers the permission request a screen (or one of its fragments) made as the system does once the user allows
     * it: the permissions are granted and the result goes back to whoever asked.
     */
    public static void allowPermissions(Activity screen) {
        // Robolectric records a permission request as a started activity with Android's
        // REQUEST_PERMISSIONS action.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent request = shadowOf(screen).getNextStartedActivity();
        if (request == null || !"android.content.pm.action.REQUEST_PERMISSIONS".equals(request.getAction())) {
            throw new AssertionError("no permission request but " + request);
        }
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(screen.getApplication()).grantPermissions(names);
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
        idle();
    }

    /**
     * MediaPlayer (Robolectric's) plays what the backend serves as the stand-in backend makes its audio (MP3 of
     * 104-byte frames, 1152 samples each at 44.1 kHz): a URL it answers lasts as long as its frames; any other source
     * fails to load.
     */
    public static void playServedAudio() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            try {
                // DataSource keeps its URL in a private field.
                Field uri = DataSource.class.getDeclaredField("dataSource");
                uri.setAccessible(true);
                HttpURLConnection connection = (HttpURLConnection) new URL((String) uri.get(source)).openConnection();
                try {
                    return connection.getResponseCode() == 200
                            ? new ShadowMediaPlayer.MediaInfo(connection.getContentLength() / 104 * 1152 * 1000 / 44100, 0) : null;
                } finally {
                    connection.disconnect();
                }
            } catch (ReflectiveOperationException | IOException e) {
                return null;
            }
        });
    }
}
