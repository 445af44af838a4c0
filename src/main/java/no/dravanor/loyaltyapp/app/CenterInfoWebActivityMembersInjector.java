package no.dravanor.loyaltyapp.app;

/**
 * Member injector that sets CenterInfoWebActivity's analytics field from its provider. The
 * provider is called on every injection, so whether the tracker instance is shared depends on the
 * provider's scope.
 */
public final class CenterInfoWebActivityMembersInjector implements dagger.MembersInjector<CenterInfoWebActivity> {
    private final javax.inject.Provider<AppAnalytics> activityProvider;

    public CenterInfoWebActivityMembersInjector(javax.inject.Provider<AppAnalytics> activityProvider2) {
        this.activityProvider = activityProvider2;
    }

    public static dagger.MembersInjector<CenterInfoWebActivity> create(javax.inject.Provider<AppAnalytics> activityProvider2) {
        return new CenterInfoWebActivityMembersInjector(activityProvider2);
    }

    @Override
    public void injectMembers(CenterInfoWebActivity centerInfoWebActivity) {
        if (centerInfoWebActivity != null) {
            centerInfoWebActivity.analytics = this.activityProvider.get();
            return;
        }
        // A null target is rejected, and the provider is not called in that case.
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
