/*
 * Holds a categories screen's collection id, app link and authentication flag, and builds that
 * screen's interactor and presenter from them plus the shared config. The interactor gets the
 * collection id and app link. The presenter gets the interactor, the config's session, token
 * refresh, post-logout, analytics and unauthenticated-access settings, and the screen's flag.
 */
package no.dravanor.loyaltyapp.components.articles.di.module;

import no.dravanor.loyaltyapp.components.articles.ArticlesConfig;
import no.dravanor.loyaltyapp.components.articles.api.ArticlesApi;
import no.dravanor.loyaltyapp.components.articles.categories.AuthGatedCategoriesPresenter;
import no.dravanor.loyaltyapp.components.articles.categories.CategoriesPresenter;
import no.dravanor.loyaltyapp.components.articles.categories.GetCategoriesInteractor;

/**
 * The collection a categories screen lists, the app link it lists it for, and whether it needs a
 * signed-in member.
 */
public final class ArticleCategoriesModule {
    private final String collectionId;
    private final String appLink;
    private final boolean authenticationRequired;

    public ArticleCategoriesModule(String collectionId, String appLink, boolean authenticationRequired) {
        this.collectionId = collectionId;
        this.appLink = appLink;
        this.authenticationRequired = authenticationRequired;
    }

    public GetCategoriesInteractor provideCategoriesInteractor(ArticlesApi api, ArticlesConfig config) {
        // A new interactor on each call; the component scopes it so one is shared per screen.
        return new GetCategoriesInteractor(api, config.getSessionProvider(), collectionId, appLink);
    }

    public CategoriesPresenter providePresenter(GetCategoriesInteractor interactor, ArticlesConfig config) {
        return new AuthGatedCategoriesPresenter(interactor, config.getSessionProvider(), config.getRefreshTokenDelegate(),
                config.getPostLogoutOperation(), config.getAnalytics(), authenticationRequired,
                config.isAllowUnauthenticated());
    }
}
