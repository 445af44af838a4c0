/*
 * Dagger members injector that fills the two injectable fields of ReferFriendActivity from the
 * providers given at construction. create only wraps the providers; injectMembers throws
 * NullPointerException for a null activity, then assigns preferences and authPresenter from one
 * Provider.get() call each per injection.
 */
package no.dravanor.loyaltyapp.components.referfriend;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;
import app.loyalty.client.core.ui.navigation.AuthPresenter;

public final class ReferFriendActivity_MembersInjector implements MembersInjector<ReferFriendActivity> {
    private final Provider<ReferFriendPreferences> preferencesProvider;
    private final Provider<AuthPresenter> authPresenterProvider;

    public ReferFriendActivity_MembersInjector(Provider<ReferFriendPreferences> preferencesProvider, Provider<AuthPresenter> authPresenterProvider) {
        this.preferencesProvider = preferencesProvider;
        this.authPresenterProvider = authPresenterProvider;
    }

    public static MembersInjector<ReferFriendActivity> create(Provider<ReferFriendPreferences> preferencesProvider, Provider<AuthPresenter> authPresenterProvider) {
        return new ReferFriendActivity_MembersInjector(preferencesProvider, authPresenterProvider);
    }

    @Override
    public void injectMembers(ReferFriendActivity instance) {
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Fields are assigned directly from another class, so in the activity they must be visible
        // within the package, not private.
        instance.preferences = preferencesProvider.get();
        instance.authPresenter = authPresenterProvider.get();
    }
}
