package no.dravanor.loyaltyapp.app;

public final class HomeWebActivityMembersInjector implements e.a<HomeWebActivity> {
    private final g.a.a<AppAnalytics> activityProvider;

    public HomeWebActivityMembersInjector(g.a.a<AppAnalytics> activityProvider2) {
        this.activityProvider = activityProvider2;
    }

    public static e.a<HomeWebActivity> create(g.a.a<AppAnalytics> activityProvider2) {
        return new HomeWebActivityMembersInjector(activityProvider2);
    }

    @Override
    public void a(HomeWebActivity homeWebActivity) {
        if (homeWebActivity != null) {
            homeWebActivity.analytics = this.activityProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
