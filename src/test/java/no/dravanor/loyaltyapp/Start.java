/*
 * Drives the app from a text script: each line is a step, carried out on a hand-kept model of
 * Android's activity task, and each state reached is reported. Screens keeps that task as a stack
 * of Screen entries. open applies intent flags and launch modes, while step and settle pump the
 * main looper and turn the activities the app starts or finishes into stack changes. perform turns
 * one script line into a tap, typing, a link, a push or navigation. show uses counters kept in
 * Screens so each report lists only the toasts, served requests and sent messages that are new
 * since the previous one.
 */
package no.dravanor.loyaltyapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.navigation.NavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.app.LauncherActivity;
import stubs.Backend;
import stubs.StandIn;
import stubs.push.PushProvider;

/**
 * The start command (see README): the App starts under Robolectric as Android starts it from the
 * manifest, the launcher's route is followed, then the steps in the file named by the
 * "start.steps" property are carried out. After each step the screen's activity and visible texts
 * are printed and a PNG of it is saved in target/start. The screen is a phone's, 360 by 800 dp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class Start {

    /**
     * Shared by all steps: the sms step reads the messages it sent, and show reads both its served
     * requests and its sent messages.
     */
    private static Backend backend;

    @BeforeClass
    public static void standIn() throws Exception {
        backend = StandIn.start();
    }

    /** A first step that delivers a link or a notification starts the app through it, not the launcher. */
    @Test
    public void start() throws Exception {
        Screens screens = new Screens();
        // The property names the steps file. When it is unset or the file is missing, the list is
        // empty and only the launcher's start is reported.
        String file = System.getProperty("start.steps");
        List<String> steps = file != null && new File(file).exists()
                ? Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8) : new ArrayList<>();
        // Blank lines are dropped, so the file may space its steps apart.
        steps.removeIf(String::isEmpty);
        // For example, a file starting with link:URL skips the launcher, so the activity that
        // takes the link becomes the bottom of the task.
        if (steps.isEmpty() || !steps.get(0).matches("(link|push):.*")) {
            screens.launch();
            screens.show("start");
        }
        // Each report is labelled with the step's own line.
        for (String step : steps) {
            screens.perform(step);
            screens.show(step);
        }
    }

    /** The app's task: its activities in the order started, each with the one it reports to. */
    static final class Screens {
        /**
         * Bottom of the task first; top() is the last entry.
         */
        private final List<Screen> stack = new ArrayList<>();
        /**
         * Number of pictures saved so far, used as each file's two-digit prefix.
         */
        private int shown;
        /**
         * The three counters hold how many toasts, served requests and sent messages show has
         * already printed; show prints only the entries past them.
         */
        private int toastsShown;
        private int requestsShown;
        private int messagesShown;
        /**
         * Intents that resolved to no activity of the app. The next show prints them and clears
         * the list.
         */
        private final List<String> outside = new ArrayList<>();

        private static final class Screen {
            final ActivityController<? extends Activity> controller;
            /**
             * The screen that was on top when this one opened, or null when nothing was showing,
             * as for launch.
             */
            final Screen caller;
            final Intent intent;
            /**
             * A negative code, as launch and links pass, means no result is owed to the caller
             * when this screen finishes.
             */
            final int requestCode;
            /** Results of the screens it started, delivered when it comes back to the top. */
            final List<Runnable> results = new ArrayList<>();

            Screen(ActivityController<? extends Activity> controller, Screen caller, Intent intent, int requestCode) {
                this.controller = controller;
                this.caller = caller;
                this.intent = intent;
                this.requestCode = requestCode;
            }

            Activity activity() {
                return controller.get();
            }
        }

        void launch() {
            // The same intent Android builds from the launcher icon, so the launcher activity sees
            // a MAIN/LAUNCHER start.
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), LauncherActivity.class);
            open(intent, null, -1);
            // Settling lets the launcher route run on through whatever activities it starts or
            // finishes.
            settle();
        }

        private Screen top() {
            return stack.isEmpty() ? null : stack.get(stack.size() - 1);
        }

        /**
         * Places a started activity in the modelled task. It resolves the intent, honours
         * CLEAR_TASK, CLEAR_TOP, single top from the flag or the manifest, and REORDER_TO_FRONT,
         * and otherwise creates the activity over the current top.
         */
        @SuppressWarnings("unchecked")
        private void open(Intent intent, Screen caller, int requestCode) {
            // As Android does, an intent with a selector is resolved by its selector.
            ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(intent.getSelector() != null ? intent.getSelector() : intent, 0);
            // Only an implicit intent that resolves inside the app's own package is given that
            // class. One that resolves to another package, or to nothing, stays without a
            // component.
            if (intent.getComponent() == null && resolved != null && resolved.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
                intent.setClassName(resolved.activityInfo.packageName, resolved.activityInfo.name);
            }
            ComponentName component = intent.getComponent();
            // Such intents, a browser link for instance, are only recorded; no activity is built
            // for them.
            if (component == null) {
                outside.add("   (opens outside the app: " + intent + ")");
                return;
            }
            Class<? extends Activity> type;
            try {
                // An explicit component naming a class that cannot be loaded stops the run.
                type = (Class<? extends Activity>) Class.forName(component.getClassName());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                // The stack is emptied first, so the new activity becomes the task's root.
                closeAll();
            }
            Screen existing = null;
            // The loop keeps overwriting existing, so it ends on the topmost screen of that class.
            for (Screen screen : stack) {
                if (screen.activity().getClass() == type) {
                    existing = screen;
                }
            }
            boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                    || launchMode(type) == ActivityInfo.LAUNCH_SINGLE_TOP;
            boolean toFront = (intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0;
            if (existing != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                // the screens above it end; it takes the intent itself when single top, else it is made anew
                boolean wasTop = existing == top();
                // Pops and destroys every screen above it, top first.
                while (top() != existing) {
                    close(stack.remove(stack.size() - 1));
                }
                if (singleTop) {
                    existing.controller.newIntent(intent);
                    // A screen that was buried had been stopped, so it restarts and resumes after
                    // taking the intent. One already on top only gets onNewIntent.
                    if (!wasTop) {
                        existing.controller.restart().resume();
                    }
                    return;
                }
                // Without single top, the old instance ends too, and the code below builds a fresh
                // one on the stack that remains.
                close(stack.remove(stack.size() - 1));
                existing = null;
            }
            Screen top = top();
            // An existing screen is reused when it is on top and single top applies, or when
            // REORDER_TO_FRONT finds it anywhere in the stack. Otherwise a new instance is pushed,
            // even of a class already present.
            if (existing != null && (existing == top && singleTop || toFront)) {
                if (existing != top) {
                    // The old top is paused and stopped before the found screen moves to the end.
                    // markRoot then re-flags the bottom entry, since the order changed.
                    top.controller.pause().stop();
                    stack.remove(existing);
                    stack.add(existing);
                    markRoot();
                    existing.controller.newIntent(intent).restart().resume();
                } else {
                    existing.controller.newIntent(intent);
                }
                return;
            }
            if (top != null) {
                // The order is kept as on a device: the old top pauses, setup creates and resumes
                // the new one, then the old one stops.
                top.controller.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            // Set before setup, so isTaskRoot already answers correctly in the new activity's
            // onCreate.
            shadowOf(controller.get()).setIsTaskRoot(stack.isEmpty());
            controller.setup();
            if (top != null) {
                top.controller.stop();
            }
            stack.add(new Screen(controller, caller, intent, requestCode));
        }

        /** As Android has it, only the screen at the bottom of the task is its root. */
        private void markRoot() {
            for (int i = 0; i < stack.size(); i++) {
                shadowOf(stack.get(i).activity()).setIsTaskRoot(i == 0);
            }
        }

        /**
         * The manifest's launch mode for the class. Any lookup failure counts as the standard
         * mode, LAUNCH_MULTIPLE.
         */
        private static int launchMode(Class<?> type) {
            try {
                ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                        .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), type.getName()), 0);
                return info.launchMode;
            } catch (Exception e) {
                return ActivityInfo.LAUNCH_MULTIPLE;
            }
        }

        /**
         * Closes from the top down, then empties the stack in one go.
         */
        private void closeAll() {
            for (int i = stack.size() - 1; i >= 0; i--) {
                close(stack.get(i));
            }
            stack.clear();
        }

        /**
         * Runs the rest of the lifecycle through destroy. Removing the screen from the stack is
         * left to the caller.
         */
        private static void close(Screen screen) {
            screen.controller.pause().stop().destroy();
        }

        /** Runs the app until it is idle: background requests answered, activities started and ended. */
        void settle() {
            // Counts consecutive rounds in which no activity started or finished. Four such
            // rounds, with 100 ms sleeps, mean at least 400 ms of calm.
            int quiet = 0;
            // A cap of 15 seconds, so a screen that keeps starting activities cannot hang the run.
            // When it runs out, settle simply returns.
            long end = System.currentTimeMillis() + 15000;
            while (quiet < 4 && System.currentTimeMillis() < end) {
                // Runs everything posted to the main looper, including callbacks that background
                // threads posted back.
                shadowOf(Looper.getMainLooper()).idle();
                // Any change resets the count, since the new screen may start work of its own.
                if (step()) {
                    quiet = 0;
                } else {
                    quiet++;
                    try {
                        // The sleep gives work on other threads time to post back before the next
                        // idle.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }

        /** @return whether an activity was started or ended */
        private boolean step() {
            // the screen on top starts the next one; the app (a notification) may start one too
            ShadowActivity.IntentForResult started = ReflectionHelpers.callInstanceMethod(
                    Shadow.extract(InstrumentationRegistry.getInstrumentation()), "getNextStartedActivityForResult");
            // One pending start is taken per call, with whatever is on top now as its caller.
            if (started != null) {
                open(started.intent, top(), started.requestCode);
                return true;
            }
            // Scans from the top down and handles only the first finishing screen found; any other
            // is handled on the next call.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Screen screen = stack.get(i);
                if (screen.activity().isFinishing()) {
                    boolean wasTop = screen == top();
                    stack.remove(i);
                    close(screen);
                    // Removing a screen can expose a new bottom entry, so the root flags are
                    // recomputed.
                    markRoot();
                    // A result is owed only for a non-negative request code, and only while the
                    // caller is still on the stack. It is queued rather than delivered, because
                    // the caller may not be on top yet.
                    if (screen.caller != null && screen.requestCode >= 0 && stack.contains(screen.caller)) {
                        ShadowActivity shadow = shadowOf(screen.activity());
                        Screen caller = screen.caller;
                        // The result code and data are read when the lambda runs, from the
                        // finished activity's shadow.
                        caller.results.add(() -> shadowOf(caller.activity()).receiveResult(screen.intent, shadow.getResultCode(), shadow.getResultIntent()));
                    }
                    Screen top = top();
                    // The screen below comes back only when the finished one was on top. Its
                    // queued results are delivered first, then restart and resume bring it back.
                    if (wasTop && top != null) {
                        top.results.forEach(Runnable::run);
                        top.results.clear();
                        top.controller.restart().resume();
                    }
                    return true;
                }
            }
            return false;
        }

        /**
         * Turns one script line into an action, then settles. Link, sms and push steps work even
         * when no screen shows; the others act on the top screen.
         */
        void perform(String step) {
            if (step.startsWith("link:")) {
                // as Android delivers a link to the activity whose intent filter takes it
                open(new Intent(Intent.ACTION_VIEW, Uri.parse(step.substring(5))).addCategory(Intent.CATEGORY_BROWSABLE), top(), -1);
                settle();
                return;
            } else if (step.equals("sms")) {
                // the member opens the link in the last verification SMS the stand-in sent
                String[] sms = null;
                // The last message starting with msisdn-verification: wins. At least one must have
                // been sent before this step.
                for (String message : backend.emailsSent()) {
                    sms = message.startsWith("msisdn-verification:") ? message.split(":") : sms;
                }
                // The message is split on colons into prefix, number and token. For
                // msisdn-verification:12345:t1, the link carries msisdn=12345 and token=t1, on the
                // host from the loyalty.links.host property or its default. Only the number is
                // URL-encoded.
                perform("link:https://" + System.getProperty("loyalty.links.host", "www.varyada.example")
                        + "/app/verify-msisdn?msisdn=" + Uri.encode(sms[1]) + "&token=" + sms[2]);
                return;
            } else if (step.startsWith("push:")) {
                // Any activity the push starts is picked up by settle.
                PushProvider.open(RuntimeEnvironment.getApplication(), step.substring(5));
                settle();
                return;
            } else if (stack.isEmpty()) {
                throw new IllegalArgumentException("The app shows no screen for " + step);
            }
            Activity activity = top().activity();
            if (step.equals("back")) {
                // Uses the activity's own back handling; any finish it causes is picked up by step
                // during settle.
                activity.onBackPressed();
            } else if (step.equals("restart")) {
                // Everything is destroyed and the launcher route runs again. launch settles by
                // itself, hence the early return.
                closeAll();
                launch();
                return;
            } else if (step.startsWith("tap:")) {
                // Visible text or content description is searched in a showing dialog first, then
                // in the activity.
                View view = findByText(roots(), step.substring(4));
                Toolbar toolbar = (Toolbar) findByType(activity.getWindow().getDecorView(), Toolbar.class);
                // The toolbar's menu is consulted only when no visible view matches, and only its
                // visible items are matched by title.
                MenuItem overflowItem = view != null || toolbar == null ? null : visibleItem(toolbar.getMenu(), step.substring(4));
                if (overflowItem != null) {
                    // the overflow opens, and its item is tapped
                    toolbar.showOverflowMenu();
                    toolbar.getMenu().performIdentifierAction(overflowItem.getItemId(), 0);
                } else if (view == null) {
                    throw new IllegalArgumentException("Nothing to tap shows \"" + step.substring(4) + "\"");
                } else {
                    view.performClick();
                }
            } else if (step.startsWith("type:")) {
                String[] field = step.substring(5).split("=", 2);
                // getIdentifier returns 0 for an unknown name, so a name that is not an id falls
                // back to the label search. An empty name also gives 0 and picks the first empty
                // field.
                int id = field[0].isEmpty() ? 0 : activity.getResources().getIdentifier(field[0], "id", activity.getPackageName());
                View view = null;
                for (View root : roots()) {
                    // The first root that yields a view wins, so a showing dialog is searched
                    // before the activity. For example, type:Code=1234 fills the field that
                    // follows the label Code when no id is named Code.
                    view = view != null ? view : id != 0 ? root.findViewById(id) : labelled(root, field[0]);
                }
                // EditText is a TextView, so any text field passes. Because of the split limit of
                // 2, text after the first = may itself contain =.
                if (!(view instanceof TextView)) {
                    throw new IllegalArgumentException("No field has the id or the label " + field[0]);
                }
                ((TextView) view).setText(field[1]);
            } else if (step.startsWith("drawer:")) {
                openDrawerItem(activity, step.substring(7));
            } else {
                throw new IllegalArgumentException("Unknown step " + step + "; use tap:TEXT, type:ID=TEXT, drawer:TITLE, link:URL, push:URI, sms, back or restart");
            }
            // Tap, typing, back and drawer steps all settle here.
            settle();
        }

        /**
         * Opens the drawer without animation, so its menu is laid out after one idle, then fires
         * the first item whose title matches exactly.
         */
        private void openDrawerItem(Activity activity, String title) {
            View root = activity.getWindow().getDecorView();
            // The first NavigationView and DrawerLayout in the window, searched without regard to
            // visibility.
            NavigationView navigation = (NavigationView) findByType(root, NavigationView.class);
            DrawerLayout drawer = (DrawerLayout) findByType(root, DrawerLayout.class);
            if (navigation == null || drawer == null) {
                throw new IllegalArgumentException(activity.getClass().getSimpleName() + " has no drawer");
            }
            drawer.openDrawer(GravityCompat.START, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < navigation.getMenu().size(); i++) {
                MenuItem item = navigation.getMenu().getItem(i);
                if (title.contentEquals(item.getTitle())) {
                    navigation.getMenu().performIdentifierAction(item.getItemId(), 0);
                    // The drawer closes at once, without its animation; the item opens once it is closed.
                    drawer.closeDrawer(GravityCompat.START, false);
                    return;
                }
            }
            throw new IllegalArgumentException("The drawer has no item \"" + title + "\"");
        }

        /**
         * Hidden items are skipped, so a title found only on a hidden item gives null.
         */
        private static MenuItem visibleItem(Menu menu, String title) {
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).isVisible() && title.contentEquals(menu.getItem(i).getTitle())) {
                    return menu.getItem(i);
                }
            }
            return null;
        }

        /** The windows the user sees: a dialog over the activity first. */
        private List<View> roots() {
            List<View> roots = new ArrayList<>();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Needs a screen on top. activityOf unwraps the dialog's context, which may wrap the
            // activity; a dismissed dialog, or one belonging to an earlier screen, is ignored.
            if (dialog != null && dialog.isShowing() && activityOf(dialog.getContext()) == top().activity()) {
                roots.add(dialog.getWindow().getDecorView());
            }
            roots.add(top().activity().getWindow().getDecorView());
            return roots;
        }

        /** The text field under the label, in a form whose fields have no id; no label: the first empty field. */
        private static View labelled(View view, String label) {
            // With an empty label, for example type:=1234, the first shown and empty EditText in
            // depth-first order is returned.
            if (label.isEmpty() && view instanceof android.widget.EditText && view.isShown()
                    && ((TextView) view).getText().length() == 0) {
                return view;
            }
            // Hidden subtrees are skipped.
            if (!(view instanceof ViewGroup) || !view.isShown()) {
                return null;
            }
            ViewGroup group = (ViewGroup) view;
            // Within one group, a label must be immediately followed by its EditText sibling. For
            // example, children [TextView "Code", EditText] give that EditText. Siblings are
            // checked before any child group is entered.
            for (int i = 0; i + 1 < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof TextView && label.contentEquals(((TextView) group.getChildAt(i)).getText())
                        && group.getChildAt(i + 1) instanceof android.widget.EditText) {
                    return group.getChildAt(i + 1);
                }
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = labelled(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }

        private static Activity activityOf(Context context) {
            // Follows base contexts down until an Activity turns up; a chain ending anywhere else
            // gives null.
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            return context instanceof Activity ? (Activity) context : null;
        }

        private static View findByText(List<View> roots, String text) {
            for (View root : roots) {
                View found = findByText(root, text);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }

        private static View findByText(View view, String text) {
            if (!view.isShown()) {
                return null;
            }
            // A match is either a TextView with exactly that text or any view whose content
            // description is that text, so an icon can be tapped by its description.
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                    || text.contentEquals(String.valueOf(view.getContentDescription()))) {
                View clickable = view;
                // Climbs to the nearest clickable ancestor, as a finger on a row's label presses
                // the row. With none, the matched view itself is returned.
                while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                    clickable = (View) clickable.getParent();
                }
                return clickable.isClickable() ? clickable : view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View found = findByText(((ViewGroup) view).getChildAt(i), text);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        /**
         * Depth-first, first match. Unlike the text searches, it does not skip hidden views.
         */
        private static View findByType(View view, Class<?> type) {
            if (type.isInstance(view)) {
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View found = findByType(((ViewGroup) view).getChildAt(i), type);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        private static void texts(View view, List<String> texts) {
            if (!view.isShown()) {
                return;
            }
            // Collects shown, non-empty texts in depth-first order. A WebView contributes its URL
            // instead, since its page text is not part of the view tree.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof WebView && ((WebView) view).getUrl() != null) {
                texts.add("(web page: " + ((WebView) view).getUrl() + ")");
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts(((ViewGroup) view).getChildAt(i), texts);
                }
            }
        }

        /**
         * Prints the activity showing with its visible texts, the toasts shown and the requests
         * the stand-in served since the last step, and saves a PNG of the screen.
         */
        void show(String step) throws Exception {
            // All toasts and requests since the run began; the counters below pick out the part
            // not yet printed.
            List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            List<String> requests = backend.served();
            if (stack.isEmpty()) {
                System.out.println("== " + step + " -> (the app shows no screen)");
            } else {
                System.out.println("== " + step + " -> " + top().activity().getClass().getSimpleName());
                List<String> texts = new ArrayList<>();
                for (View root : roots()) {
                    texts(root, texts);
                }
                for (String text : texts) {
                    // Newlines become spaces, so each text takes one output line.
                    System.out.println("   " + text.replace('\n', ' '));
                }
            }
            outside.forEach(System.out::println);
            outside.clear();
            // Math.min keeps the start index in range if the toast list is shorter than the count
            // already printed.
            for (Toast toast : toasts.subList(Math.min(toastsShown, toasts.size()), toasts.size())) {
                Object text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
                // The shadow's text field is read by reflection. A toast built with a custom view
                // has no text, so its view's class is printed instead.
                System.out.println("   toast: " + (text != null ? text : "(an " + toast.getView().getClass().getSimpleName() + ")"));
            }
            toastsShown = toasts.size();
            for (String request : requests.subList(requestsShown, requests.size())) {
                System.out.println("   request: " + request);
            }
            requestsShown = requests.size();
            List<String> messages = backend.emailsSent();
            for (String message : messages.subList(messagesShown, messages.size())) {
                System.out.println("   sent: " + message);
            }
            messagesShown = messages.size();
            if (stack.isEmpty()) {
                return;
            }
            Activity activity = top().activity();
            View root = activity.getWindow().getDecorView();
            // At least 1 by 1, because Bitmap.createBitmap rejects a zero size, as a window not
            // yet laid out would give.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The two-digit counter keeps files in step order: the first picture is
            // 00-<activity>.png, the next 01-<activity>.png.
            File out = new File("target/start/" + String.format("%02d", shown++) + "-" + activity.getClass().getSimpleName() + ".png");
            // Creates target/start on the first picture.
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("   [" + out + "]");
        }
    }
}
