package no.dravanor.loyaltyapp.app;

/**
 * Member injector that fills BlogWebActivity's analytics field from its provider. It calls the
 * provider on every injection, so whether instances are shared depends on the provider's scope.
 */
public final class BlogWebActivityMembersInjector implements dagger.MembersInjector<BlogWebActivity> {
    private final javax.inject.Provider<AppAnalytics> activityProvider;

    public BlogWebActivityMembersInjector(javax.inject.Provider<AppAnalytics> activityProvider2) {
        this.activityProvider = activityProvider2;
    }

    public static dagger.MembersInjector<BlogWebActivity> create(javax.inject.Provider<AppAnalytics> activityProvider2) {
        return new BlogWebActivityMembersInjector(activityProvider2);
    }

    @Override
    public void injectMembers(BlogWebActivity blogWebActivity) {
        if (blogWebActivity != null) {
            blogWebActivity.analytics = this.activityProvider.get();
            return;
        }
        // A null target is rejected, and the provider is not called in that case.
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
