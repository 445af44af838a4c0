/*
 * Wires the older member card screen from the two builder modules. The constructor wraps the
 * config and authenticator in DoubleCheck providers, so each is created on first use. Both are
 * then shared by the injected activity and every presenter this component returns. The injection
 * hands the members injector a drawer toggle and a screen navigator, each built from the activity
 * module only when asked.
 */
package no.dravanor.loyaltyapp.components.identity.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.di.ApplicationModule;
import no.dravanor.loyaltyapp.components.identity.di.module.ActivityModule;
import no.dravanor.loyaltyapp.components.identity.member_card.MemberCardActivity;
import no.dravanor.loyaltyapp.components.identity.member_card.MemberCardActivityMembersInjector;
import no.dravanor.loyaltyapp.components.identity.member_card.MemberCardPresenter;
import no.dravanor.loyaltyapp.components.identity.member_card.MemberCardPresenterContract;

/**
 * Object graph behind MemberCardComponent. The settings and the session are one per component;
 * the screen's navigator closes it.
 */
public final class DaggerMemberCardComponent implements MemberCardComponent {
    private Provider<IdentityConfig> configProvider;
    private Provider<Authenticator> authenticatorProvider;
    private ActivityModule activityModule;

    /**
     * Only builds providers here; no module method runs until a get.
     */
    private DaggerMemberCardComponent(Builder builder) {
        final ApplicationModule app = builder.applicationModule;
        this.activityModule = builder.activityModule;
        this.configProvider = DoubleCheck.provider(app::provideConfig);
        // Reads configProvider when get runs, so the authenticator is made with the cached config.
        this.authenticatorProvider = DoubleCheck.provider(() -> app.provideAuthenticator(configProvider.get()));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(MemberCardActivity activity) {
        // The drawer toggle casts the activity to AppCompatActivity. The screen navigator's close
        // finishes the activity.
        MemberCardActivityMembersInjector.create(() -> activityModule.provideNavigationDrawerToggle(configProvider.get()),
                activityModule::provideScreenNavigator, configProvider).injectMembers(activity);
    }

    @Override
    public MemberCardPresenterContract presenter() {
        // A new presenter per call over the shared authenticator and the analytics object taken
        // from the cached config.
        return new MemberCardPresenter(authenticatorProvider.get(), configProvider.get().getAnalytics());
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
        public MemberCardComponent build() {
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerMemberCardComponent(this);
        }
    }
}
