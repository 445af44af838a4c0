package no.dravanor.loyaltyapp.components.identity.login;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.tracking.events.Analytics;

/**
 * Sets the analytics field of TermsAndConditionsActivity from its provider.
 */
public final class TermsAndConditionsActivityMembersInjector implements MembersInjector<TermsAndConditionsActivity> {
    private final Provider<Analytics> presenterProvider;

    public TermsAndConditionsActivityMembersInjector(Provider<Analytics> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TermsAndConditionsActivity> create(Provider<Analytics> presenterProvider) {
        return new TermsAndConditionsActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(TermsAndConditionsActivity instance) {
        // A null activity is rejected before the provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = this.presenterProvider.get();
    }

}
