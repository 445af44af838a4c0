package no.dravanor.loyaltyapp.app;

public final class GameWebActivityMembersInjector implements e.a<GameWebActivity> {
    private final g.a.a<AppAnalytics> activityProvider;

    public GameWebActivityMembersInjector(g.a.a<AppAnalytics> activityProvider2) {
        this.activityProvider = activityProvider2;
    }

    public static e.a<GameWebActivity> create(g.a.a<AppAnalytics> activityProvider2) {
        return new GameWebActivityMembersInjector(activityProvider2);
    }

    @Override
    public void a(GameWebActivity gameWebActivity) {
        if (gameWebActivity != null) {
            gameWebActivity.analytics = this.activityProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
