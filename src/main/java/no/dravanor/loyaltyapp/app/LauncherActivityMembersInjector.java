/*
 * Member injector for LauncherActivity that sets three fields (analytics, sessionProvider and
 * postAuthenticationOperation), each taken from its own provider at injection time.
 */
package no.dravanor.loyaltyapp.app;

import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation;
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;

/**
 * 启动页 接口注入
 */
public final class LauncherActivityMembersInjector implements dagger.MembersInjector<LauncherActivity> {

    private final javax.inject.Provider<AppAnalytics> trackerProvider;
    /**
     * Supplies the IdentityLoader that is stored in the activity's sessionProvider field.
     */
    private final javax.inject.Provider<IdentityLoader> sessionProvider;
    /**
     * Supplies the PostAuthenticationOperation that is stored in the activity's
     * postAuthenticationOperation field.
     */
    private final javax.inject.Provider<PostAuthenticationOperation> listenerProvider;

    public LauncherActivityMembersInjector(
            javax.inject.Provider<AppAnalytics> trackerProvider,
            javax.inject.Provider<IdentityLoader> sessionProvider,
            javax.inject.Provider<PostAuthenticationOperation> listenerProvider
    ) {
        this.trackerProvider = trackerProvider;
        this.sessionProvider = sessionProvider;
        this.listenerProvider = listenerProvider;
    }

    public static dagger.MembersInjector<LauncherActivity> create(
            javax.inject.Provider<AppAnalytics> trackerProvider,
            javax.inject.Provider<IdentityLoader> sessionProvider,
            javax.inject.Provider<PostAuthenticationOperation> listenerProvider
    ) {
        return new LauncherActivityMembersInjector(
                trackerProvider,
                sessionProvider,
                listenerProvider);
    }

    @Override
    public void injectMembers(LauncherActivity instance) {
        // Checks for null up front, so no provider is called for a null instance.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider's get() is called once per injection, in this fixed order: analytics,
        // identity loader, then post-authentication operation.
        instance.analytics = trackerProvider.get();
        instance.sessionProvider = sessionProvider.get();
        instance.postAuthenticationOperation = listenerProvider.get();
    }
}
