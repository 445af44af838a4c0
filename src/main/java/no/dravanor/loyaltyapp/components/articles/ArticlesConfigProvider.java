package no.dravanor.loyaltyapp.components.articles;

/**
 * Implemented by the Application that hands the articles screens their config.
 */
public interface ArticlesConfigProvider {
    /**
     * Returns the config the articles screens are built with.
     */
    ArticlesConfig articlesConfig();
}
