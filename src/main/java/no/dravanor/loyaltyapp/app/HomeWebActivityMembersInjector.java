package no.dravanor.loyaltyapp.app;

/**
 * Member injector that fills HomeWebActivity's analytics field from its provider. It calls the
 * provider on every injection, so whether instances are shared depends on the provider's scope.
 */
public final class HomeWebActivityMembersInjector implements dagger.MembersInjector<HomeWebActivity> {
    private final javax.inject.Provider<AppAnalytics> activityProvider;

    public HomeWebActivityMembersInjector(javax.inject.Provider<AppAnalytics> activityProvider2) {
        this.activityProvider = activityProvider2;
    }

    public static dagger.MembersInjector<HomeWebActivity> create(javax.inject.Provider<AppAnalytics> activityProvider2) {
        return new HomeWebActivityMembersInjector(activityProvider2);
    }

    @Override
    public void injectMembers(HomeWebActivity homeWebActivity) {
        if (homeWebActivity != null) {
            homeWebActivity.analytics = this.activityProvider.get();
            return;
        }
        // A null target is rejected, and the provider is not called in that case.
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
