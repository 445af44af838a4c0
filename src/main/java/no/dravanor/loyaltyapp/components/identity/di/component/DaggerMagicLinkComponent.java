/*
 * Wires the sign-in screens from the two modules the Builder holds. initialize turns them into
 * providers once, and each inject method or presenter factory then pulls from those providers. A
 * provider wrapped in DoubleCheck creates its object on the first get and returns that same object
 * afterwards. So the config, authenticator, Gson, Retrofit client, identity manager and token
 * service are shared by every screen this component serves. The context, event bus and error
 * message providers run their code again on each get. Presenters and helpers such as interactors,
 * mappers and storage are built new on every call, but over those shared services.
 */
package no.dravanor.loyaltyapp.components.identity.di.component;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import app.loyalty.client.core.ui.navigation.AuthPresenter;
import app.shop.support.ErrorMessageProvider;
import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.api.IdentityManager;
import no.dravanor.loyaltyapp.components.identity.api.TokenService;
import no.dravanor.loyaltyapp.components.identity.di.ApplicationModule;
import no.dravanor.loyaltyapp.components.identity.di.module.ActivityModule;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivityMembersInjector;
import no.dravanor.loyaltyapp.components.identity.login.LoginPresenter;
import no.dravanor.loyaltyapp.components.identity.login.LoginPresenterImpl;
import no.dravanor.loyaltyapp.components.identity.login.magicLinkRequest.PasswordResetDialogFragment;
import no.dravanor.loyaltyapp.components.identity.login.magicLinkRequest.PasswordResetPresenter;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkActivity;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkFragment;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfilePropertyUpdater;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.VerificationSmsInteractor;
import no.dravanor.loyaltyapp.components.identity.profiledata.ProfileMapper;
import no.dravanor.loyaltyapp.components.identity.states.VerifyMsisdnLinkActivity;
import no.dravanor.loyaltyapp.components.identity.states.VerifyMsisdnLinkActivityMembersInjector;
import no.dravanor.loyaltyapp.components.identity.states.VerifyMsisdnLinkPresenter;
import no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn.VerifyMsisdnActivity;
import no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn.VerifyMsisdnPresenter;
import no.dravanor.loyaltyapp.components.identity.storage.Storage;
import no.dravanor.loyaltyapp.components.identity.sync.MemberSync;
import no.dravanor.loyaltyapp.components.networking2.errors.ErrorMessageMapper;
import retrofit2.Retrofit;

/**
 * Object graph behind MagicLinkComponent. The settings, session and API are one per component;
 * presenters are new on every call.
 */
public final class DaggerMagicLinkComponent implements MagicLinkComponent {
    private Provider<Context> contextProvider;
    private Provider<IdentityConfig> configProvider;
    private Provider<Authenticator> authenticatorProvider;
    private Provider<Gson> gsonProvider;
    /**
     * Not cached: each get calls provideEventBus on the application module again.
     */
    private Provider<EventBus> eventBusProvider;
    private Provider<IdentityManager> identityManagerProvider;
    private Provider<TokenService> tokenServiceProvider;
    /**
     * Each get builds a new ErrorMessageProvider rather than returning a shared one.
     */
    private Provider<AuthPresenter> errorMessageProvider;
    /**
     * Held so inject methods can build activity-bound navigators and adapters on demand; it ties
     * this component to one activity.
     */
    private ActivityModule activityModule;

    private DaggerMagicLinkComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Nothing is created here: the lambdas read the fields only when their get runs. The order of
     * assignments matters only for the local retrofitProvider, which must exist before the lambdas
     * that capture it. The first get on a cached provider builds its whole chain. For example,
     * identityManagerProvider.get() builds the config, then Gson, then Retrofit, then the manager.
     */
    private void initialize(final Builder builder) {
        final ApplicationModule app = builder.applicationModule;
        this.activityModule = builder.activityModule;
        this.contextProvider = app::provideContext;
        this.configProvider = DoubleCheck.provider(app::provideConfig);
        // Built from the cached config, so the authenticator sees the same IdentityConfig instance
        // as every screen.
        this.authenticatorProvider = DoubleCheck.provider(() -> app.provideAuthenticator(configProvider.get()));
        this.gsonProvider = DoubleCheck.provider(app::provideGson);
        this.eventBusProvider = app::provideEventBus;
        // Kept local because only the identity manager and token service reach it. Since it is
        // cached, both talk through one Retrofit client.
        Provider<Retrofit> retrofitProvider = DoubleCheck.provider(() -> app.provideRetrofit(configProvider.get(), gsonProvider.get()));
        this.identityManagerProvider = DoubleCheck.provider(() -> app.provideIdentityManager(retrofitProvider.get()));
        this.tokenServiceProvider = DoubleCheck.provider(() -> app.provideTokenService(retrofitProvider.get()));
        // The ErrorMessageProvider and its ErrorMessageMapper are both made over the context
        // provider, which is asked twice per get.
        this.errorMessageProvider = () -> new ErrorMessageProvider(contextProvider.get(), new ErrorMessageMapper(contextProvider.get()));
    }

    @Override
    public void inject(LoginActivity activity) {
        // The members injector is handed lazy providers, not values. The locale provider,
        // navigators, spinner adapter and intent interceptor are worked out only when the injector
        // calls them, here during injectMembers.
        LoginActivityMembersInjector.create(
                () -> configProvider.get().getAppLocaleProvider(),
                activityModule::provideLauncherNavigator,
                () -> activityModule.provideRegistrationNavigator(configProvider.get()),
                configProvider,
                errorMessageProvider,
                activityModule::provideCountryCodeSpinnerAdapter,
                () -> configProvider.get().getPostAuthenticationIntentInterceptor()).injectMembers(activity);
        // Set after the members injector, straight on the field, from the config's factory bound
        // to this module's activity.
        activity.unverifiedMsisdnNavigator = activityModule.provideUnverifiedMsisdnNavigator(configProvider.get());
    }

    @Override
    public LoginPresenter presenter() {
        // A new presenter per call. Both authenticator gets return the one cached instance, and
        // ProfileMapper and Storage share the cached Gson.
        return new LoginPresenterImpl(identityManagerProvider.get(), authenticatorProvider.get(), eventBusProvider.get(),
                tokenServiceProvider.get(), new ProfileMapper(gsonProvider.get()),
                new Storage(contextProvider.get(), gsonProvider.get()), new MemberSync(authenticatorProvider.get()),
                configProvider.get());
    }

    @Override
    public void inject(PasswordResetDialogFragment fragment) {
        // A null fragment fails here with NullPointerException before any setter runs.
        Preconditions.checkNotNull(fragment, "Cannot inject members into a null reference");
        // Each injection gets its own PasswordResetPresenter over the shared identity manager.
        fragment.setPasswordResetPresenter(new PasswordResetPresenter(identityManagerProvider.get()));
        fragment.setConfig(configProvider.get());
        // A new error message factory per injection, since this provider is not cached.
        fragment.setErrorMessageFactory(errorMessageProvider.get());
    }

    @Override
    public void inject(MagicLinkActivity activity) {
        Preconditions.checkNotNull(activity, "Cannot inject members into a null reference");
        activity.identityManager = identityManagerProvider.get();
        activity.eventBus = eventBusProvider.get();
        // Like the fragment injection above, each activity gets a fresh error message factory but
        // the shared identity manager.
        activity.errorMessageFactory = errorMessageProvider.get();
    }

    @Override
    public void inject(MagicLinkFragment fragment) {
        Preconditions.checkNotNull(fragment, "Cannot inject members into a null reference");
        fragment.setEventBus(eventBusProvider.get());
    }

    @Override
    public void inject(VerifyMsisdnActivity activity) {
        Preconditions.checkNotNull(activity, "Cannot inject members into a null reference");
        activity.setConfig(configProvider.get());
        // The interceptor is read from the cached config at injection time. The launcher
        // navigator, drawer toggle and spinner adapter that follow are each built new for this
        // activity.
        activity.setPostAuthenticationIntentInterceptor(configProvider.get().getPostAuthenticationIntentInterceptor());
        activity.setLauncherNavigator(activityModule.provideLauncherNavigator());
        // provideNavigationDrawerToggle casts the module's activity to AppCompatActivity, so this
        // injection needs one.
        activity.setNavigationDelegate(activityModule.provideNavigationDrawerToggle(configProvider.get()));
        activity.setCountryCodeSpinnerAdapter(activityModule.provideCountryCodeSpinnerAdapter());
    }

    @Override
    public VerifyMsisdnPresenter verifyMsisdnActivityPresenter() {
        // The config is read once, so the refresh-token delegate, post-logout operation and msisdn
        // parser all come from the same instance.
        IdentityConfig config = configProvider.get();
        // The SMS interactor and the property updater are new per presenter, but they share the
        // cached identity manager and authenticator.
        return new VerifyMsisdnPresenter(identityManagerProvider.get(), authenticatorProvider.get(),
                config.getRefreshTokenDelegate(), config.getPostLogoutOperation(), config.getMsisdnParser(),
                new VerificationSmsInteractor(identityManagerProvider.get(), authenticatorProvider.get()),
                new ProfilePropertyUpdater(identityManagerProvider.get(), authenticatorProvider.get(), gsonProvider.get()));
    }

    @Override
    public void inject(VerifyMsisdnLinkActivity activity) {
        // Same pattern as the login injection: the launcher navigator and interceptor go in as
        // providers, and the cached config provider is passed through as it is.
        VerifyMsisdnLinkActivityMembersInjector.create(activityModule::provideLauncherNavigator,
                () -> configProvider.get().getPostAuthenticationIntentInterceptor(), configProvider).injectMembers(activity);
    }

    @Override
    public VerifyMsisdnLinkPresenter getPresenter() {
        // Builds its own VerificationSmsInteractor each call; it does not reuse the one made for
        // the VerifyMsisdnPresenter.
        return new VerifyMsisdnLinkPresenter(new VerificationSmsInteractor(identityManagerProvider.get(), authenticatorProvider.get()),
                configProvider.get().getPostLogoutOperation());
    }

    /**
     * Both modules must be set before build. Each build makes a separate component with its own
     * cached config, session and API objects.
     */
    public static final class Builder {
        private ApplicationModule applicationModule;
        private ActivityModule activityModule;

        private Builder() {
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            // A null module is rejected at once with NullPointerException, so build only has to
            // catch a module that was never set.
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public MagicLinkComponent build() {
            // A missing module fails with IllegalStateException naming the module class: the
            // canonical name of ApplicationModule followed by " must be set".
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerMagicLinkComponent(this);
        }
    }
}
