/*
 * Builds the member card and profile screens' objects by hand from an ApplicationModule and an
 * ActivityModule, both required by build. initialize wraps config, session, Gson, Retrofit, the
 * identity API and ProfileStorage in DoubleCheck, so one component makes each once; the profile
 * presenter and the personal details and interests fragments therefore share one ProfileStorage.
 * Three injections set fields directly, ProfileActivity goes through its members injector, and
 * providePresenter builds a new presenter on each call.
 */
package no.dravanor.loyaltyapp.components.identity.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import android.content.Context;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

import app.shop.support.ErrorMessageProvider;
import no.dravanor.loyaltyapp.components.identity.api.IdentityManager;
import no.dravanor.loyaltyapp.components.identity.interests.InterestsFragment;
import no.dravanor.loyaltyapp.components.identity.profile.ActionCommand;
import no.dravanor.loyaltyapp.components.identity.profile.PersonalDetailsFragment;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileActivity;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileActivityMembersInjector;
import no.dravanor.loyaltyapp.components.identity.profile.ProfilePresenter;
import no.dravanor.loyaltyapp.components.identity.profile.ProfilePresenterContract;
import no.dravanor.loyaltyapp.components.identity.profile.data.ProfileStorage;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfileLoader;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfilePropertyUpdater;
import no.dravanor.loyaltyapp.components.identity.storage.Storage;
import no.dravanor.loyaltyapp.components.networking2.errors.ErrorMessageMapper;
import retrofit2.Retrofit;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.di.ApplicationModule;
import no.dravanor.loyaltyapp.components.identity.di.module.ActivityModule;
import no.dravanor.loyaltyapp.components.identity.memberCardQrCode.MemberCardQrCodeActivity;
import no.dravanor.loyaltyapp.components.identity.memberCardQrCode.MemberCardQrCodePresenter;

/**
 * Object graph behind ActivityComponent. The settings, the session, the API and the loaded profile
 * are one per component.
 */
public final class DaggerActivityComponent implements ActivityComponent {
    private Provider<IdentityConfig> configProvider;
    private Provider<Authenticator> authenticatorProvider;
    private Provider<Context> contextProvider;
    private Provider<Gson> gsonProvider;
    private Provider<EventBus> eventBusProvider;
    private Provider<IdentityManager> identityManagerProvider;
    /**
     * Cached, so every object this component hands a ProfileStorage gets the same one.
     */
    private Provider<ProfileStorage> profileStorageProvider;
    private ActivityModule activityModule;

    private DaggerActivityComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The lambdas read the provider fields when first called rather than here, so the order of
     * these assignments does not change what they get.
     */
    private void initialize(final Builder builder) {
        final ApplicationModule app = builder.applicationModule;
        this.activityModule = builder.activityModule;
        this.configProvider = DoubleCheck.provider(app::provideConfig);
        this.authenticatorProvider = DoubleCheck.provider(() -> app.provideAuthenticator(configProvider.get()));
        this.contextProvider = app::provideContext;
        this.gsonProvider = DoubleCheck.provider(app::provideGson);
        // Not cached, but EventBus.getDefault returns the one process-wide bus anyway.
        this.eventBusProvider = app::provideEventBus;
        Provider<Retrofit> retrofitProvider = DoubleCheck.provider(() -> app.provideRetrofit(configProvider.get(), gsonProvider.get()));
        this.identityManagerProvider = DoubleCheck.provider(() -> app.provideIdentityManager(retrofitProvider.get()));
        this.profileStorageProvider = DoubleCheck.provider(ProfileStorage::new);
    }

    @Override
    public void inject(MemberCardQrCodeActivity activity) {
        // A null activity fails here with this message before any field is set.
        Preconditions.checkNotNull(activity, "Cannot inject members into a null reference");
        // Fetched once and given to both activityModule calls, the presenter and the activity's
        // own config field.
        IdentityConfig config = configProvider.get();
        activity.navigationDelegate = activityModule.provideNavigationDrawerToggle(config);
        activity.guestAuthenticationNavigator = activityModule.provideGuestAuthenticationNavigator(config);
        // A new presenter on each injection, over the cached session and the config's analytics
        // and member-id parser.
        activity.presenter = new MemberCardQrCodePresenter(authenticatorProvider.get(),
                config.getAnalytics(), config.getMemberIdParser());
        activity.config = config;
    }

    @Override
    public void inject(ProfileActivity activity) {
        // The dialog controller and fragment navigator come from activityModule; the
        // ErrorMessageProvider and its mapper are made new per get(), both on the application
        // context.
        ProfileActivityMembersInjector.create(
                activityModule::provideDialogController,
                () -> activityModule.provideNavigationDrawerToggle(configProvider.get()),
                activityModule::provideFragmentNavigator,
                () -> new ErrorMessageProvider(contextProvider.get(), new ErrorMessageMapper(contextProvider.get())),
                configProvider).injectMembers(activity);
    }

    @Override
    public ProfilePresenterContract providePresenter() {
        IdentityConfig config = configProvider.get();
        // ActionCommand wraps the config's post-logout operation, and the storage is the cached
        // one the fragments also get.
        return new ProfilePresenter(new ActionCommand(config.getPostLogoutOperation()),
                new ProfileLoader(identityManagerProvider.get(), authenticatorProvider.get(), eventBusProvider.get()),
                eventBusProvider.get(), config.getAnalytics(), authenticatorProvider.get(), config,
                profileStorageProvider.get());
    }

    @Override
    public void inject(PersonalDetailsFragment fragment) {
        Preconditions.checkNotNull(fragment, "Cannot inject members into a null reference");
        // Shared with the presenter and the interests fragment, so a profile stored by one is seen
        // by the others.
        fragment.profileStorage = profileStorageProvider.get();
        // Storage is new per injection, unlike profileStorage.
        fragment.storage = new Storage(contextProvider.get(), gsonProvider.get());
        // The updater gets the cached API, session and Gson, so its requests go through the same
        // Retrofit client as the presenter's loader.
        fragment.updater = new ProfilePropertyUpdater(identityManagerProvider.get(), authenticatorProvider.get(), gsonProvider.get());
        fragment.eventBus = eventBusProvider.get();
        fragment.config = configProvider.get();
    }

    @Override
    public void inject(InterestsFragment fragment) {
        Preconditions.checkNotNull(fragment, "Cannot inject members into a null reference");
        // Only the two storages are set; this fragment gets no API, session or event bus from
        // here.
        fragment.profileStorage = profileStorageProvider.get();
        fragment.storage = new Storage(contextProvider.get(), gsonProvider.get());
    }

    public static final class Builder {
        private ApplicationModule applicationModule;
        private ActivityModule activityModule;

        private Builder() {
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        /**
         * Unlike the consents graph, this builder treats the module as required; build refuses to
         * finish without it.
         */
        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public ActivityComponent build() {
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            // Both activity injections call activityModule, so it is checked here rather than
            // failing inside them.
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerActivityComponent(this);
        }
    }
}
