/*
 * What a categories screen's graph exposes: a provider of pager adapters, the presenter, and
 * member injection for the activity.
 */
package no.dravanor.loyaltyapp.components.articles.di.component;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.articles.categories.ArticleCategoriesActivity;
import no.dravanor.loyaltyapp.components.articles.categories.CategoriesPagerAdapter;
import no.dravanor.loyaltyapp.components.articles.categories.CategoriesPresenter;

/**
 * The object graph of a categories screen.
 */
public interface ArticleCategoriesComponent {

    /**
     * A Provider, so the screen can ask for a fresh adapter each time it needs one.
     */
    Provider<CategoriesPagerAdapter> pagerAdapter();

    CategoriesPresenter presenter();

    void inject(ArticleCategoriesActivity activity);
}
