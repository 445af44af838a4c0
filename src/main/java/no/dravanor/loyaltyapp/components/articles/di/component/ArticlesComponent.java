package no.dravanor.loyaltyapp.components.articles.di.component;

import no.dravanor.loyaltyapp.components.articles.ArticlesConfig;
import no.dravanor.loyaltyapp.components.articles.api.ArticlesApi;

/**
 * What the articles screens share across the application: the config and the articles API.
 */
public interface ArticlesComponent {

    /**
     * Every call returns the same config, which is built once on first use.
     */
    ArticlesConfig config();

    ArticlesApi articlesApi();
}
