/*
 * Dagger members injector that fills the activity's three @Inject fields from providers. Each
 * injectMembers call asks every provider for a value with get(), so whether the activity gets a
 * shared or a fresh instance depends on each provider's scope. create is a static shortcut to the
 * constructor.
 */
package no.dravanor.loyaltyapp.components.identity.states;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.LauncherNavigator;
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationIntentInterceptor;

/**
 * An injector for {@link no.dravanor.loyaltyapp.components.identity.states.VerifyMsisdnLinkActivity}
 */
public final class VerifyMsisdnLinkActivityMembersInjector implements MembersInjector<VerifyMsisdnLinkActivity> {
    private final Provider<LauncherNavigator> launcherNavigatorProvider;
    private final Provider<PostAuthenticationIntentInterceptor> postAuthenticationInterceptorProvider;
    private final Provider<IdentityConfig> configProvider;

    /**
     * Creates an injector with the given providers.
     */
    public VerifyMsisdnLinkActivityMembersInjector(
            Provider<LauncherNavigator> launcherNavigatorProvider,
            Provider<PostAuthenticationIntentInterceptor> postAuthenticationInterceptorProvider,
            Provider<IdentityConfig> configProvider
    ) {
        this.launcherNavigatorProvider = launcherNavigatorProvider;
        this.postAuthenticationInterceptorProvider = postAuthenticationInterceptorProvider;
        this.configProvider = configProvider;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void injectMembers(VerifyMsisdnLinkActivity instance) {
        // A null activity fails fast with a NullPointerException carrying this message, before any
        // provider is queried.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Direct assignment works because these fields are public on the activity.
        instance.launcherNavigator = launcherNavigatorProvider.get();
        instance.postAuthenticationInterceptor = postAuthenticationInterceptorProvider.get();
        instance.config = configProvider.get();
    }

    /**
     * Creates an injector for {@link no.dravanor.loyaltyapp.components.identity.states.VerifyMsisdnLinkActivity}
     */
    public static MembersInjector<VerifyMsisdnLinkActivity> create(
            Provider<LauncherNavigator> launcherNavigatorProvider,
            Provider<PostAuthenticationIntentInterceptor> postAuthenticationInterceptorProvider,
            Provider<IdentityConfig> configProvider
    ) {
        // Each call returns a new injector; the providers are stored as given and are not queried
        // until injectMembers runs.
        return new VerifyMsisdnLinkActivityMembersInjector(
                launcherNavigatorProvider,
                postAuthenticationInterceptorProvider,
                configProvider
        );
    }
}
