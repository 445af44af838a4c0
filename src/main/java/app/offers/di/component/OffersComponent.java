/*
 * Declares the objects the offers feature exposes from its application-wide graph;
 * DaggerOffersComponent implements it, and DaggerOffersViewComponent reads every one of these
 * getters through wrapper factories to build its screen objects.
 */
package app.offers.di.component;

import android.content.Context;

import app.tracking.events.AnalyticsTracker;
import app.links.core.LinkProcessor;
import no.dravanor.loyaltyapp.components.offers.AppConfig;

import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;
import no.dravanor.loyaltyapp.components.identity.api.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.offers.api.LinksApi;
import no.dravanor.loyaltyapp.components.offers.api.OffersApiManager;
import no.dravanor.loyaltyapp.components.offers.views.offers.OffersPresenter2;
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FiltersManager;

/**
 * Application wide dependencies for the offers feature.
 */
public interface OffersComponent {
    LinkProcessor getNetworkSettings();

    AnalyticsTracker getAnalyticsTracker();

    Context getContext();

    ContactTypeSelector getIdentityService();

    PostLogoutOperation getIdentityStore();

    IdentityLoader getUserSession();

    LinksApi getLinksApi();

    /**
     * DaggerOffersComponent does not memoize the provider behind this getter.
     */
    OffersApiManager getOffersApiManager();

    FiltersManager getFiltersManager();

    /**
     * DaggerOffersComponent memoizes this, so all users of one component share a single
     * OffersPresenter2.
     */
    OffersPresenter2 getOffersPresenter();

    AppConfig getAppConfig();
}
