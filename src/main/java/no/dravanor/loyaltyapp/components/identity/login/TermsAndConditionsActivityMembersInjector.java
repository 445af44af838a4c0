package no.dravanor.loyaltyapp.components.identity.login;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.tracking.events.Analytics;

/**
 * Sets the one injected field of TermsAndConditionsActivity, the Analytics instance, from its
 * provider, following dagger's MembersInjector contract.
 */
public final class TermsAndConditionsActivityMembersInjector implements MembersInjector<TermsAndConditionsActivity> {
    private final Provider<Analytics> analyticsProvider;

    public TermsAndConditionsActivityMembersInjector(Provider<Analytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<TermsAndConditionsActivity> create(Provider<Analytics> analyticsProvider) {
        return new TermsAndConditionsActivityMembersInjector(analyticsProvider);
    }

    @Override
    public void injectMembers(TermsAndConditionsActivity instance) {
        // A null target fails with NullPointerException before the provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on every injection, so its binding decides whether
        // activities share one instance.
        instance.analytics = this.analyticsProvider.get();
    }

}
