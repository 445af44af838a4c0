package no.dravanor.loyaltyapp.app;

/**
 * Member injector that fills GameWebActivity's analytics field from its provider. It calls the
 * provider on every injection, so whether instances are shared depends on the provider's scope.
 */
public final class GameWebActivityMembersInjector implements dagger.MembersInjector<GameWebActivity> {
    private final javax.inject.Provider<AppAnalytics> activityProvider;

    public GameWebActivityMembersInjector(javax.inject.Provider<AppAnalytics> activityProvider2) {
        this.activityProvider = activityProvider2;
    }

    public static dagger.MembersInjector<GameWebActivity> create(javax.inject.Provider<AppAnalytics> activityProvider2) {
        return new GameWebActivityMembersInjector(activityProvider2);
    }

    @Override
    public void injectMembers(GameWebActivity gameWebActivity) {
        if (gameWebActivity != null) {
            gameWebActivity.analytics = this.activityProvider.get();
            return;
        }
        // A null target is rejected, and the provider is not called in that case.
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
