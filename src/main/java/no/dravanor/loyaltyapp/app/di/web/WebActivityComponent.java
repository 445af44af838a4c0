/*
 * Contract for injecting the launcher and each web screen, one method per activity type, plus the
 * drawer toggle those screens use. builder() forwards to DaggerWebActivityComponent, whose Builder
 * needs an AppComponent and an ActivityModule before build().
 */
package no.dravanor.loyaltyapp.app.di.web;

import app.navigation.drawer.NavigationDrawerToggle;
import no.dravanor.loyaltyapp.app.BlogWebActivity;
import no.dravanor.loyaltyapp.app.CenterInfoWebActivity;
import no.dravanor.loyaltyapp.app.GameWebActivity;
import no.dravanor.loyaltyapp.app.HomeWebActivity;
import no.dravanor.loyaltyapp.app.LauncherActivity;
import no.dravanor.loyaltyapp.app.PromotionsWebActivity;
import no.dravanor.loyaltyapp.app.UseOfClubWebActivity;
import no.dravanor.loyaltyapp.app.WebActivity;

/**
 * The object graph of the app's own screens: the launcher and the web pages, with the drawer.
 */
public interface WebActivityComponent {

    static DaggerWebActivityComponent.Builder builder() {
        return DaggerWebActivityComponent.builder();
    }

    void injectLauncherActivity(LauncherActivity activity);

    void injectHomeWebActivity(HomeWebActivity activity);

    void injectWebActivity(WebActivity activity);

    void injectGameWebActivity(GameWebActivity activity);

    void injectCenterInfoWebActivity(CenterInfoWebActivity activity);

    void injectPromotionsWebActivity(PromotionsWebActivity activity);

    void injectUseOfClubWebActivity(UseOfClubWebActivity activity);

    void injectBlogWebActivity(BlogWebActivity activity);

    /**
     * In DaggerWebActivityComponent, each call builds a fresh toggle.
     */
    NavigationDrawerToggle getNavigationDelegate();
}
