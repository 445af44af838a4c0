/*
 * Lazily builds one ArticlesComponent from the Application on the first get and returns that same
 * instance afterwards.
 */
package no.dravanor.loyaltyapp.components.articles.di;

import android.app.Application;

import no.dravanor.loyaltyapp.components.articles.di.component.ArticlesComponent;
import no.dravanor.loyaltyapp.components.articles.di.component.DaggerArticlesComponent;

/**
 * Holds one ArticlesComponent for the whole process.
 */
public final class ArticlesComponentProvider {
    private static ArticlesComponent component;

    private ArticlesComponentProvider() {
    }

    /**
     * synchronized so that two threads making the first call cannot build two components.
     */
    public static synchronized ArticlesComponent get(Application application) {
        if (component == null) {
            component = DaggerArticlesComponent.create(application);
        }
        return component;
    }
}
