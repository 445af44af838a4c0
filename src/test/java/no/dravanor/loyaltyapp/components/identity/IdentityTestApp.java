package no.dravanor.loyaltyapp.components.identity;

import android.app.Application;
import android.content.Context;
import android.widget.EditText;

import java.util.List;

import app.tracking.impl.LoginTracker;
import no.dravanor.loyaltyapp.components.dmp.tracker.DmpConfig;
import no.dravanor.loyaltyapp.components.dmp.tracker.DmpTracker;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import okhttp3.OkHttpClient;
import org.robolectric.Robolectric;
import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubs.Backend;

/**
 * Until the app's own Application comes into the build, the identity tests run in this one: it
 * hands out an IdentityConfig that points at the stand-in backend.
 */
public class IdentityTestApp extends Application implements IdentityConfigProvider {
    public static Backend backend;
    public static LoginMode loginMode = LoginMode.Email;
    private IdentityConfig config;

    /** Runs the app's RxJava 1 work at once, on the calling thread, for the identity tests. */
    public static void immediateSchedulers() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
    }

    public static void resetSchedulers() {
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
    }

    /** Signs a member in through the login screen, as the launcher opens it. */
    public static LoginActivity signIn(Context context, int identifierField, String identifier, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(context, null)).setup().get();
        ((EditText) activity.findViewById(identifierField)).setText(identifier);
        activity.findViewById(R.id.login_button).performClick();
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
        return activity;
    }

    @Override
    public IdentityConfig identityConfig() {
        if (config == null) {
            com.google.gson.JsonObject identity = backend.data().getAsJsonObject("identity");
            OkHttpClient client = new OkHttpClient();
            DmpTracker dmp = DmpTracker.getInstance(this, new DmpConfig(backend.url("dmp/"), "key", client));
            config = new IdentityConfig(null, null, identity.get("clientId").getAsString(),
                    identity.get("clientAuthorization").getAsString(), backend.url("api"), null, null,
                    new LoginTracker(dmp), null, "test", client, null, null, null, null, false, false, null, false,
                    null, false, false, false, false, 0, 0, false, false, false, null, null, "+420", loginMode, false,
                    false, false, null, null, null, session -> { }, null, () -> { }, (List) null, false, false, null,
                    false, null, 0, false, false, null, false, 0,
                    1 | 2 | 4096 | 16384 | 131072 | 524288 | 2097152 | 268435456 | 536870912 | 1073741824,
                    16 | 32 | 64 | 256 | 1024 | 8192 | 16384 | 32768 | 65536 | 262144 | 524288 | 2097152, null);
        }
        return config;
    }
}
