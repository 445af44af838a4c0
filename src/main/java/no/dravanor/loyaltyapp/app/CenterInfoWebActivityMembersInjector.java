package no.dravanor.loyaltyapp.app;

public final class CenterInfoWebActivityMembersInjector implements e.a<CenterInfoWebActivity> {
    private final g.a.a<AppAnalytics> activityProvider;

    public CenterInfoWebActivityMembersInjector(g.a.a<AppAnalytics> activityProvider2) {
        this.activityProvider = activityProvider2;
    }

    public static e.a<CenterInfoWebActivity> create(g.a.a<AppAnalytics> activityProvider2) {
        return new CenterInfoWebActivityMembersInjector(activityProvider2);
    }

    @Override
    public void a(CenterInfoWebActivity centerInfoWebActivity) {
        if (centerInfoWebActivity != null) {
            centerInfoWebActivity.analytics = this.activityProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
