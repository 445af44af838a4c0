package no.dravanor.loyaltyapp.components.identity.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.di.ApplicationModule;
import no.dravanor.loyaltyapp.components.identity.di.module.ActivityModule;
import no.dravanor.loyaltyapp.components.identity.memberCardQrCode.MemberCardQrCodeActivity;
import no.dravanor.loyaltyapp.components.identity.memberCardQrCode.MemberCardQrCodePresenter;

/**
 * Object graph behind ActivityComponent. The settings and the session are one per component.
 */
public final class DaggerActivityComponent implements ActivityComponent {
    private Provider<IdentityConfig> configProvider;
    private Provider<Authenticator> authenticatorProvider;
    private ActivityModule activityModule;

    private DaggerActivityComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        final ApplicationModule app = builder.applicationModule;
        this.activityModule = builder.activityModule;
        this.configProvider = DoubleCheck.provider(app::provideConfig);
        this.authenticatorProvider = DoubleCheck.provider(() -> app.provideAuthenticator(configProvider.get()));
    }

    @Override
    public void inject(MemberCardQrCodeActivity activity) {
        Preconditions.checkNotNull(activity, "Cannot inject members into a null reference");
        IdentityConfig config = configProvider.get();
        activity.navigationDelegate = activityModule.provideNavigationDrawerToggle(config);
        activity.guestAuthenticationNavigator = activityModule.provideGuestAuthenticationNavigator(config);
        activity.presenter = new MemberCardQrCodePresenter(authenticatorProvider.get(),
                config.getAnalytics(), config.getMemberIdParser());
        activity.config = config;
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

        public ActivityComponent build() {
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerActivityComponent(this);
        }
    }
}
