/*
 * Holds one cached request for a collection's categories. getCategories builds it on first use,
 * sending a bearer header from the current session, or no header when there is no session. cache()
 * lets later subscribers replay the same response without another call. reset drops the cached
 * request, so the next getCategories reads the session again and makes a new call.
 */
package no.dravanor.loyaltyapp.components.articles.categories;

import java.util.List;

import no.dravanor.loyaltyapp.components.articles.api.ArticlesApi;
import no.dravanor.loyaltyapp.components.articles.model.Category;
import no.dravanor.loyaltyapp.components.identity.api.IdentityInfo;
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;
import retrofit2.Response;
import rx.Observable;

/**
 * Loads the categories of one collection once, with the session's token when there is one; reset
 * makes the next call load again.
 */
public final class GetCategoriesInteractor {
    private final ArticlesApi api;
    private final IdentityLoader sessionProvider;
    private final String collectionId;
    private final String appLink;
    private Observable<Response<List<Category>>> categories;

    public GetCategoriesInteractor(ArticlesApi api, IdentityLoader sessionProvider, String collectionId, String appLink) {
        this.api = api;
        this.sessionProvider = sessionProvider;
        this.collectionId = collectionId;
        this.appLink = appLink;
    }

    public void reset() {
        categories = null;
    }

    public Observable<Response<List<Category>>> getCategories() {
        if (categories == null) {
            IdentityInfo session = sessionProvider.getData();
            // E.g. a session message abc gives the header value "Bearer abc".
            categories = api.getCategories(session != null ? "Bearer " + session.getMessage() : null, collectionId, appLink).cache();
        }
        return categories;
    }
}
