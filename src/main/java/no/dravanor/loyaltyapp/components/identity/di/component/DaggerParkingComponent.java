/*
 * Wires the parking screen. initialize wraps the config, authenticator, Gson, a local Retrofit
 * client and the identity manager in DoubleCheck providers, so each is made once on first use. The
 * event bus provider calls the module on every get. inject then gives the activity's members
 * injector two providers, a drawer toggle and a ParkingPresenter factory. Each get on that factory
 * builds a new chain of presenter, license plate presenter and two interactors, all over the
 * shared identity manager and authenticator.
 */
package no.dravanor.loyaltyapp.components.identity.di.component;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.api.IdentityManager;
import no.dravanor.loyaltyapp.components.identity.di.ApplicationModule;
import no.dravanor.loyaltyapp.components.identity.di.module.ActivityModule;
import no.dravanor.loyaltyapp.components.identity.parking.LicensePlatePresenter;
import no.dravanor.loyaltyapp.components.identity.parking.ParkingActivity;
import no.dravanor.loyaltyapp.components.identity.parking.ParkingActivityMembersInjector;
import no.dravanor.loyaltyapp.components.identity.parking.ParkingPresenter;
import no.dravanor.loyaltyapp.components.identity.parking.interactor.UserLicensePlatesInteractor;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.UpdateInteractor;
import retrofit2.Retrofit;

/**
 * Object graph behind ParkingComponent. The settings, the session and the API are one per
 * component.
 */
public final class DaggerParkingComponent implements ParkingComponent {
    private Provider<IdentityConfig> configProvider;
    private Provider<Authenticator> authenticatorProvider;
    private Provider<Gson> gsonProvider;
    /**
     * Not cached: each get calls provideEventBus on the application module again.
     */
    private Provider<EventBus> eventBusProvider;
    private Provider<IdentityManager> identityManagerProvider;
    private ActivityModule activityModule;

    private DaggerParkingComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Nothing is created here: the lambdas read the fields only when called. Only the local
     * retrofitProvider must come before the lambda that captures it.
     */
    private void initialize(final Builder builder) {
        final ApplicationModule app = builder.applicationModule;
        this.activityModule = builder.activityModule;
        this.configProvider = DoubleCheck.provider(app::provideConfig);
        this.authenticatorProvider = DoubleCheck.provider(() -> app.provideAuthenticator(configProvider.get()));
        this.gsonProvider = DoubleCheck.provider(app::provideGson);
        this.eventBusProvider = app::provideEventBus;
        // Cached, so every identity manager get sees one Retrofit client built from the cached
        // config and Gson.
        Provider<Retrofit> retrofitProvider = DoubleCheck.provider(() -> app.provideRetrofit(configProvider.get(), gsonProvider.get()));
        this.identityManagerProvider = DoubleCheck.provider(() -> app.provideIdentityManager(retrofitProvider.get()));
    }

    @Override
    public void inject(ParkingActivity activity) {
        // Fetched now, at injection, and captured by both lambdas below, so the drawer toggle and
        // every presenter use this instance.
        IdentityConfig config = configProvider.get();
        // The presenter lambda builds a fresh chain each time it is called. It asks for the event
        // bus twice, once for UpdateInteractor and once for LicensePlatePresenter, and each ask
        // calls provideEventBus.
        ParkingActivityMembersInjector.create(
                () -> activityModule.provideNavigationDrawerToggle(config),
                () -> new ParkingPresenter(new LicensePlatePresenter(
                        new UserLicensePlatesInteractor(identityManagerProvider.get(), authenticatorProvider.get()),
                        config.getPostLogoutOperation(),
                        new UpdateInteractor(identityManagerProvider.get(), authenticatorProvider.get(), eventBusProvider.get()),
                        eventBusProvider.get()))).injectMembers(activity);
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

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Throws IllegalStateException if either module was never set; the setters already reject
         * null with NullPointerException.
         */
        public ParkingComponent build() {
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerParkingComponent(this);
        }
    }
}
