package no.dravanor.loyaltyapp;

import android.app.Application;
import android.content.Context;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.links.AppModule;
import app.links.Config;
import app.links.PathConfig;
import app.links.core.PathMatcher;
import app.links.expand.LinkExpander;
import app.links.expand.LinkProcessorImpl;
import app.tracking.impl.LoginTracker;
import app.tracking.impl.UniversalLinkTracker;
import app.tracking.impl.UpdateTracker;
import app.tracking.impl.WelcomePagesTracker;
import lib.loyalty.shared.core.resources.locale.DefaultLocaleProvider;
import no.dravanor.loyaltyapp.components.dmp.tracker.DmpConfig;
import no.dravanor.loyaltyapp.components.dmp.tracker.DmpTracker;
import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.IdentityConfigProvider;
import no.dravanor.loyaltyapp.components.identity.LoginMode;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.pusher.PushConfig;
import no.dravanor.loyaltyapp.components.pusher.PushConfigProvider;
import no.dravanor.loyaltyapp.components.vcs.VcsConfig;
import no.dravanor.loyaltyapp.components.vcs.VcsConfigProvider;
import no.dravanor.loyaltyapp.components.welcome.ConfigProvider;
import no.dravanor.loyaltyapp.components.welcome.PageModel;
import no.dravanor.loyaltyapp.components.welcome.WelcomeConfig;
import okhttp3.OkHttpClient;
import org.robolectric.Robolectric;
import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubs.Backend;

/**
 * Until the app's own Application comes into the build, the tests run in this one: it hands out
 * the configs the screens read, pointed at the stand-in backend.
 */
public class TestApp extends Application implements IdentityConfigProvider, VcsConfigProvider, ConfigProvider,
        PushConfigProvider, AppModule {
    public static Backend backend;
    public static LoginMode loginMode = LoginMode.Email;
    private final OkHttpClient client = new OkHttpClient();
    private IdentityConfig config;

    /** Runs the app's RxJava 1 and 2 work at once, on the calling thread. */
    public static void immediateSchedulers() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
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
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(context, null)).setup().get();
        ((EditText) activity.findViewById(identifierField)).setText(identifier);
        activity.findViewById(R.id.login_button).performClick();
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
        return activity;
    }

    private DmpTracker dmp() {
        return DmpTracker.getInstance(this, new DmpConfig(backend.url("dmp/"), "key", client));
    }

    @Override
    public IdentityConfig identityConfig() {
        if (config == null) {
            JsonObject identity = backend.data().getAsJsonObject("identity");
            config = new IdentityConfig(null, null, identity.get("clientId").getAsString(),
                    identity.get("clientAuthorization").getAsString(), backend.url("api"), null, null,
                    new LoginTracker(dmp()), null, "test", client, null, null, null, null, false, false, null, false,
                    null, false, false, false, false, 0, 0, false, false, false, null, null, "+420", loginMode, false,
                    false, false, null, null, null, session -> { }, null, () -> { }, (List) null, false, false, null,
                    false, null, 0, false, false, null, false, 0,
                    1 | 2 | 4096 | 16384 | 131072 | 524288 | 2097152 | 268435456 | 536870912 | 1073741824,
                    16 | 32 | 64 | 256 | 1024 | 8192 | 16384 | 32768 | 65536 | 262144 | 524288 | 2097152, null);
        }
        return config;
    }

    @Override
    public VcsConfig vcsConfig() {
        return new VcsConfig(backend.url("vcs/android"), new UpdateTracker(dmp()), client);
    }

    @Override
    public WelcomeConfig getConfig() {
        return new WelcomeConfig(Arrays.asList(
                new PageModel(no.dravanor.loyaltyapp.varyada.R.drawable.welcome_page_1, no.dravanor.loyaltyapp.varyada.R.string.welcome_page_1),
                new PageModel(no.dravanor.loyaltyapp.varyada.R.drawable.welcome_page_2, no.dravanor.loyaltyapp.varyada.R.string.welcome_page_2)),
                new WelcomePagesTracker(dmp()));
    }

    @Override
    public PushConfig pushConfig() {
        return new PushConfig("test-instance");
    }

    @Override
    public Config getLinksConfig() {
        PathConfig paths = new PathConfig(Collections.singletonList(new PathMatcher("login", LoginActivity.class)), "go", "app");
        return new Config(new UniversalLinkTracker(dmp()), () -> { },
                new LinkProcessorImpl(paths, new LinkExpander(client), Collections.singletonList("member.example")),
                new DefaultLocaleProvider("cs"), Authenticator.getInstance(this, identityConfig().getMsisdnParser()));
    }
}
