/*
 * Supplies an AuthPresenter by passing the Context from its provider to
 * ReferFriendActivityModule.provideNetworkClient. That method builds a ReferFriendErrorResolver
 * paired with an ErrorMessageMapper for the same Context. Each get call builds a new pair.
 */
package no.dravanor.loyaltyapp.components.referfriend.di.modules;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.loyalty.client.core.ui.navigation.AuthPresenter;

public final class ContextProviderFactory implements Factory<AuthPresenter> {
    private final ReferFriendActivityModule module;
    private final Provider<Context> contextProvider;

    public ContextProviderFactory(
            ReferFriendActivityModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AuthPresenter get() {
        AuthPresenter provided = module.provideNetworkClient(contextProvider.get());
        // Throws NullPointerException with this message when the module returns null, so classes
        // that receive the AuthPresenter never get null.
        Preconditions.checkNotNull(provided,
                "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static Factory<AuthPresenter> create(
            ReferFriendActivityModule module, Provider<Context> contextProvider) {
        return new ContextProviderFactory(module, contextProvider);
    }
}
