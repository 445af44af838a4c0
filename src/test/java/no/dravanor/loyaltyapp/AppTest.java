package no.dravanor.loyaltyapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubs.Backend;
import stubs.StandIn;

/**
 * The base of the app's tests: each test runs in a new App pointed at the one stand-in backend
 * (stubs.StandIn), with the app's RxJava work run at once; the helpers act as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * JUnit makes a new test instance per test, so this is read again for each test's App.
     */
    protected final Context context = ApplicationProvider.getApplicationContext();
    protected Backend backend;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // Runs once for the class, before the per-test start in startApp.
        StandIn.start();
    }

    @Before
    public void startApp() throws Exception {
        backend = StandIn.start();
        // Set after the StandIn starts, so the App's Rx work during the test runs on the calling
        // thread.
        immediateSchedulers();
    }

    @After
    public void endApp() throws Exception {
        // The Rx hooks are static and outlive the test, so they are reset before the App ends.
        resetSchedulers();
        StandIn.endApp();
    }

    /** Runs the app's RxJava 1 and 2 work at once, on the calling thread. */
    public static void immediateSchedulers() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // Reset first, because RxAndroid 1 accepts a schedulers hook only once and throws if one
        // is already registered.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        // trampoline runs work on the calling thread and queues nested work, the nearest RxJava 2
        // has to immediate.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(scheduler -> io.reactivex.schedulers.Schedulers.trampoline());
        io.reactivex.android.plugins.RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> io.reactivex.schedulers.Schedulers.trampoline());
    }

    public static void resetSchedulers() {
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        io.reactivex.plugins.RxJavaPlugins.reset();
        io.reactivex.android.plugins.RxAndroidPlugins.reset();
    }

    /** Signs a member in through the login screen, as the launcher opens it. */
    public static LoginActivity signIn(Context context, int identifierField, String identifier, String password) {
        // setup takes the activity through create, start and resume, so its views exist for the
        // clicks below.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(context, null)).setup().get();
        ((EditText) activity.findViewById(identifierField)).setText(identifier);
        // The same button is clicked twice: first with the identifier typed, then with the
        // password filled in.
        activity.findViewById(R.id.login_button).performClick();
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
        return activity;
    }

    /** The titles of the drawer items that show, in order. */
    public static List<String> drawerTitles(Activity activity) {
        Menu menu = ((NavigationView) activity.findViewById(no.dravanor.loyaltyapp.varyada.R.id.navigation_view)).getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            // Hidden items are skipped, so the list holds only what a member sees.
            if (menu.getItem(i).isVisible()) {
                titles.add(menu.getItem(i).getTitle().toString());
            }
        }
        return titles;
    }

    /** The first view under root that shows the text, or null. */
    public static View viewWithText(View root, String text) {
        // Only an exact text match counts, searched depth first in child order.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view under root that shows the text, as a finger would: its clickable ancestor takes it. */
    public static void tap(View root, String text) {
        View view = viewWithText(root, text);
        // Climbs to the nearest clickable ancestor, as a touch on a label reaches its row.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs what the click posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
