/*
 * Injects the launcher and the web activities from an AppComponent, and builds their drawer toggle
 * through an ActivityModule. The Builder must receive both before build(). The component holds no
 * dependency instances of its own: it reads each one from AppComponent on demand through method
 * references, so every injection gets whatever AppComponent returns at that moment. Some screens
 * are filled through their MembersInjector; others have their analytics field set directly.
 */
package no.dravanor.loyaltyapp.app.di.web;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.navigation.drawer.NavigationDrawerToggle;
import no.dravanor.loyaltyapp.app.AppAnalytics;
import no.dravanor.loyaltyapp.app.BlogWebActivity;
import no.dravanor.loyaltyapp.app.BlogWebActivityMembersInjector;
import no.dravanor.loyaltyapp.app.CenterInfoWebActivity;
import no.dravanor.loyaltyapp.app.CenterInfoWebActivityMembersInjector;
import no.dravanor.loyaltyapp.app.GameWebActivity;
import no.dravanor.loyaltyapp.app.GameWebActivityMembersInjector;
import no.dravanor.loyaltyapp.app.HomeWebActivity;
import no.dravanor.loyaltyapp.app.HomeWebActivityMembersInjector;
import no.dravanor.loyaltyapp.app.LauncherActivity;
import no.dravanor.loyaltyapp.app.LauncherActivityMembersInjector;
import no.dravanor.loyaltyapp.app.PromotionsWebActivity;
import no.dravanor.loyaltyapp.app.UseOfClubWebActivity;
import no.dravanor.loyaltyapp.app.WebActivity;
import no.dravanor.loyaltyapp.app.di.ActivityModule;
import no.dravanor.loyaltyapp.app.di.component.AppComponent;

/**
 * Object graph behind WebActivityComponent: the screen's analytics, session and drawer come from
 * the application's component.
 */
public final class DaggerWebActivityComponent implements WebActivityComponent {
    private final AppComponent appComponent;
    private final ActivityModule activityModule;
    /**
     * A method reference, so each get() calls appComponent.appAnalytics() again; nothing is cached
     * here.
     */
    private final Provider<AppAnalytics> analyticsProvider;

    private DaggerWebActivityComponent(Builder builder) {
        this.appComponent = builder.appComponent;
        this.activityModule = builder.activityModule;
        // Assigned after appComponent because the method reference binds the component already
        // stored. build() has rejected a null component before this runs.
        this.analyticsProvider = appComponent::appAnalytics;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectLauncherActivity(LauncherActivity activity) {
        // LauncherActivity is the only screen here that also receives the identity loader and the
        // post-authentication operation, each as a provider read on demand.
        LauncherActivityMembersInjector.create(analyticsProvider, appComponent::identityLoader,
                appComponent::postAuthenticationOperation).injectMembers(activity);
    }

    @Override
    public void injectHomeWebActivity(HomeWebActivity activity) {
        HomeWebActivityMembersInjector.create(analyticsProvider).injectMembers(activity);
    }

    @Override
    public void injectWebActivity(WebActivity activity) {
        // Sets the field directly instead of using a MembersInjector. A null activity fails with a
        // NullPointerException carrying this message; the promotions and use-of-club screens
        // follow the same path.
        Preconditions.checkNotNull(activity, "Cannot inject members into a null reference");
        activity.analytics = analyticsProvider.get();
    }

    @Override
    public void injectGameWebActivity(GameWebActivity activity) {
        GameWebActivityMembersInjector.create(analyticsProvider).injectMembers(activity);
    }

    @Override
    public void injectCenterInfoWebActivity(CenterInfoWebActivity activity) {
        CenterInfoWebActivityMembersInjector.create(analyticsProvider).injectMembers(activity);
    }

    @Override
    public void injectPromotionsWebActivity(PromotionsWebActivity activity) {
        Preconditions.checkNotNull(activity, "Cannot inject members into a null reference");
        activity.analytics = analyticsProvider.get();
    }

    @Override
    public void injectUseOfClubWebActivity(UseOfClubWebActivity activity) {
        Preconditions.checkNotNull(activity, "Cannot inject members into a null reference");
        activity.analytics = analyticsProvider.get();
    }

    @Override
    public void injectBlogWebActivity(BlogWebActivity activity) {
        BlogWebActivityMembersInjector.create(analyticsProvider).injectMembers(activity);
    }

    @Override
    public NavigationDrawerToggle getNavigationDelegate() {
        // Builds a new toggle on each call from the navigation items AppComponent returns.
        return activityModule.provideNavigationDelegate(appComponent.navigationItems());
    }

    public static final class Builder {
        private AppComponent appComponent;
        private ActivityModule activityModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // Rejects null immediately, so a missing dependency fails at the call that supplied
            // it.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public WebActivityComponent build() {
            // If either setter was never called, this fails with IllegalStateException here rather
            // than later during injection.
            if (appComponent == null || activityModule == null) {
                throw new IllegalStateException("appComponent and activityModule must be set");
            }
            return new DaggerWebActivityComponent(this);
        }
    }
}
