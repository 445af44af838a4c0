/*
 * Builds the consents screens' objects by hand from an ApplicationModule and an optional
 * ActivityModule. The constructor sets up lazy providers: config, session, Gson, Retrofit and the
 * identity API are wrapped in DoubleCheck, so each is made once per component, while context and
 * event bus come from the module on each get(). The inject methods pass these providers, or
 * lambdas over them, to per-class injectors; the presenter methods and translationsManager build
 * new objects on every call.
 */
package no.dravanor.loyaltyapp.components.identity.di.component;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.api.IdentityManager;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentPageFragment;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentPageFragmentInjector;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentsAcceptanceActivity;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentsAcceptanceActivityInjector;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentsActivity;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentsActivityInjector;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentsFragment;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentsFragmentMembersInjector;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentsPresenter;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentsPresenter2;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentsRecheckStatus;
import no.dravanor.loyaltyapp.components.identity.consents.dialog.ConsentDialogFragment;
import no.dravanor.loyaltyapp.components.identity.consents.dialog.ConsentDialogFragmentMembersInjector;
import no.dravanor.loyaltyapp.components.identity.consents.dialog.ConsentDialogPresenterImpl;
import no.dravanor.loyaltyapp.components.identity.di.ApplicationModule;
import no.dravanor.loyaltyapp.components.identity.di.module.ActivityModule;
import no.dravanor.loyaltyapp.components.identity.form.FormFactory;
import no.dravanor.loyaltyapp.components.identity.profile.data.ProfileStorage;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfileLoader;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfilePropertyUpdater;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfileUpdater;
import no.dravanor.loyaltyapp.components.identity.storage.Storage;
import no.dravanor.loyaltyapp.components.identity.translations.TranslationsManager;
import no.dravanor.loyaltyapp.components.identity.validation.ValidationErrorMapper;
import no.dravanor.loyaltyapp.components.identity.validator.EmailValidator;
import retrofit2.Retrofit;

/**
 * Object graph behind ConsentsComponent: the settings, session and API are one per component;
 * presenters are new on every call.
 */
public final class ConsentsComponentFactory implements ConsentsComponent {
    /**
     * Set once in the constructor; the DoubleCheck ones cache their first value, and the plain
     * method references call the module each time.
     */
    private Provider<Context> contextProvider;
    private Provider<IdentityConfig> configProvider;
    private Provider<Authenticator> authenticatorProvider;
    private Provider<Gson> gsonProvider;
    private Provider<EventBus> eventBusProvider;
    private Provider<IdentityManager> identityManagerProvider;
    /**
     * Null when the builder was given no ActivityModule; only the ConsentsActivity injection reads
     * it.
     */
    private ActivityModule activityModule;

    private ConsentsComponentFactory(Builder builder) {
        final ApplicationModule app = builder.applicationModule;
        this.contextProvider = app::provideContext;
        this.configProvider = DoubleCheck.provider(app::provideConfig);
        // The lambda reads configProvider only on the first get(), so the session is made lazily
        // and with the cached config.
        this.authenticatorProvider = DoubleCheck.provider(() -> app.provideAuthenticator(configProvider.get()));
        this.gsonProvider = DoubleCheck.provider(app::provideGson);
        this.eventBusProvider = app::provideEventBus;
        // Retrofit stays local since only the identity API provider uses it; it is built once,
        // from the cached config and Gson, the first time that API is asked for.
        Provider<Retrofit> retrofitProvider = DoubleCheck.provider(() -> app.provideRetrofit(configProvider.get(), gsonProvider.get()));
        this.identityManagerProvider = DoubleCheck.provider(() -> app.provideIdentityManager(retrofitProvider.get()));
        this.activityModule = builder.activityModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(ConsentsAcceptanceActivity activity) {
        // This activity's injector is given only the config and the event bus, both as providers
        // for it to read.
        ConsentsAcceptanceActivityInjector.create(configProvider, eventBusProvider).injectMembers(activity);
    }

    @Override
    public void inject(ConsentsActivity activity) {
        // Needs the builder's ActivityModule: the navigator and drawer toggle lambdas call it when
        // their values are asked for, and each FormFactory gets a new TranslationsManager.
        ConsentsActivityInjector.create(activityModule::provideScreenNavigator,
                () -> activityModule.provideNavigationDrawerToggle(configProvider.get()),
                () -> new FormFactory(translationsManager()), configProvider).injectMembers(activity);
    }

    @Override
    public void inject(ConsentsFragment fragment) {
        ConsentsFragmentMembersInjector.create(eventBusProvider).injectMembers(fragment);
    }

    @Override
    public void inject(ConsentPageFragment fragment) {
        ConsentPageFragmentInjector.create(eventBusProvider).injectMembers(fragment);
    }

    @Override
    public void inject(ConsentDialogFragment fragment) {
        // Each get() builds a new dialog presenter with a new email validator and property updater
        // over the cached API, session and Gson; the same session object goes to both the updater
        // and the presenter.
        ConsentDialogFragmentMembersInjector.create(() -> new ConsentDialogPresenterImpl(new EmailValidator(),
                new ProfilePropertyUpdater(identityManagerProvider.get(), authenticatorProvider.get(), gsonProvider.get()),
                authenticatorProvider.get())).injectMembers(fragment);
    }

    @Override
    public ConsentsPresenter consentsPresenter() {
        // Read once so that the same config, session and bus go to every part; the session fills
        // two parameters, and both ProfileLoader and ProfileUpdater get the one cached API client.
        IdentityConfig config = configProvider.get();
        Authenticator session = authenticatorProvider.get();
        EventBus eventBus = eventBusProvider.get();
        return new ConsentsPresenter(eventBus,
                new ProfileLoader(identityManagerProvider.get(), session, eventBus),
                session,
                translationsManager(),
                new ProfileUpdater(identityManagerProvider.get(), session, eventBus),
                new ConsentsRecheckStatus(config, contextProvider.get(), session),
                config.getAnalytics(),
                session,
                config.getConsentsRecheckConfig());
    }

    @Override
    public ConsentsPresenter2 consentsPresenter2() {
        Authenticator session = authenticatorProvider.get();
        EventBus eventBus = eventBusProvider.get();
        // A new ProfileStorage per presenter, so this presenter's stored profile is not shared
        // with any other object from this component.
        return new ConsentsPresenter2(configProvider.get().getAnalytics(),
                new ProfileLoader(identityManagerProvider.get(), session, eventBus),
                eventBus,
                new ProfileStorage(),
                session,
                new FormFactory(translationsManager()),
                new ProfileUpdater(identityManagerProvider.get(), session, eventBus),
                new ValidationErrorMapper());
    }

    /**
     * A new TranslationsManager over a new Storage on every call, both on the application context
     * and the cached Gson.
     */
    private TranslationsManager translationsManager() {
        return new TranslationsManager(new Storage(contextProvider.get(), gsonProvider.get()));
    }

    public static final class Builder {
        private ApplicationModule applicationModule;
        private ActivityModule activityModule;

        private Builder() {
        }

        /**
         * Each setter rejects null at once through Preconditions.checkNotNull, so a null module
         * fails where it is passed in rather than later.
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        /**
         * The edit screen takes its navigator and drawer toggle from its activity.
         */
        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public ConsentsComponent build() {
            // build requires only the application module; without it the constructor would fail at
            // its first method reference on app.
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            return new ConsentsComponentFactory(this);
        }
    }
}
