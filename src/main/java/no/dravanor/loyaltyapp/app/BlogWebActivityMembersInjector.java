package no.dravanor.loyaltyapp.app;

public final class BlogWebActivityMembersInjector implements e.a<BlogWebActivity> {
    private final g.a.a<AppAnalytics> activityProvider;

    public BlogWebActivityMembersInjector(g.a.a<AppAnalytics> activityProvider2) {
        this.activityProvider = activityProvider2;
    }

    public static e.a<BlogWebActivity> create(g.a.a<AppAnalytics> activityProvider2) {
        return new BlogWebActivityMembersInjector(activityProvider2);
    }

    @Override
    public void a(BlogWebActivity blogWebActivity) {
        if (blogWebActivity != null) {
            blogWebActivity.analytics = this.activityProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
