package no.dravanor.loyaltyapp.app;

import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation;
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;

/**
 * 启动页 接口注入
 */
public final class LauncherActivityMembersInjector implements e.a<LauncherActivity> {

    private final g.a.a<AppAnalytics> trackerProvider;
    private final g.a.a<IdentityLoader> sessionProvider;
    private final g.a.a<PostAuthenticationOperation> listenerProvider;

    public LauncherActivityMembersInjector(
            g.a.a<AppAnalytics> trackerProvider,
            g.a.a<IdentityLoader> sessionProvider,
            g.a.a<PostAuthenticationOperation> listenerProvider
    ) {
        this.trackerProvider = trackerProvider;
        this.sessionProvider = sessionProvider;
        this.listenerProvider = listenerProvider;
    }

    public static e.a<LauncherActivity> create(
            g.a.a<AppAnalytics> trackerProvider,
            g.a.a<IdentityLoader> sessionProvider,
            g.a.a<PostAuthenticationOperation> listenerProvider
    ) {
        return new LauncherActivityMembersInjector(
                trackerProvider,
                sessionProvider,
                listenerProvider);
    }

    @Override
    public void a(LauncherActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.analytics = trackerProvider.get();
        instance.sessionProvider = sessionProvider.get();
        instance.postAuthenticationOperation = listenerProvider.get();
    }
}
