package no.dravanor.loyaltyapp.components.articles.api;

import java.util.List;

import no.dravanor.loyaltyapp.components.articles.model.Category;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The articles API: the categories of a collection, each with its articles.
 */
public interface ArticlesApi {

    /**
     * @param authorization the member's bearer token, or null for a guest
     * @param appLink       the app link the articles are listed for, or null for all
     */
    @GET("collections/{collection}/categories")
    Observable<Response<List<Category>>> getCategories(@Header("Authorization") String authorization,
            @Path("collection") String collectionId, @Query("app_link") String appLink);
}
