/*
 * Wires a categories screen from the shared ArticlesComponent and two per-screen modules. Config
 * comes straight from the parent component. The interactor is wrapped in DoubleCheck, so it is
 * built once per component. Each pager adapter request makes a new adapter from the activity
 * module. presenter builds a new presenter on each call, but they all share the one interactor.
 * inject hands the activity lazily built providers for error messages, login navigators and the
 * drawer toggle.
 */
package no.dravanor.loyaltyapp.components.articles.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.shop.support.ErrorMessageProvider;
import no.dravanor.loyaltyapp.components.articles.ArticlesConfig;
import no.dravanor.loyaltyapp.components.articles.categories.ArticleCategoriesActivity;
import no.dravanor.loyaltyapp.components.articles.categories.ArticleCategoriesActivityMembersInjector;
import no.dravanor.loyaltyapp.components.articles.categories.CategoriesPagerAdapter;
import no.dravanor.loyaltyapp.components.articles.categories.CategoriesPresenter;
import no.dravanor.loyaltyapp.components.articles.categories.GetCategoriesInteractor;
import no.dravanor.loyaltyapp.components.articles.di.module.ActivityModule;
import no.dravanor.loyaltyapp.components.articles.di.module.ArticleCategoriesModule;
import no.dravanor.loyaltyapp.components.networking2.errors.ErrorMessageMapper;

/**
 * Object graph behind ArticleCategoriesComponent. The interactor is one per screen, so the
 * presenter's reloads and retries share it.
 */
public final class DaggerArticleCategoriesComponent implements ArticleCategoriesComponent {
    private Provider<ArticlesConfig> configProvider;
    private Provider<GetCategoriesInteractor> interactorProvider;
    private Provider<CategoriesPagerAdapter> pagerAdapterProvider;
    private ArticleCategoriesModule articleCategoriesModule;
    private ActivityModule activityModule;

    /**
     * The modules are kept in fields because the providers read them lazily, after construction.
     */
    private DaggerArticleCategoriesComponent(Builder builder) {
        ArticlesComponent articles = builder.articlesComponent;
        this.activityModule = builder.activityModule;
        this.articleCategoriesModule = builder.articleCategoriesModule;
        // Not cached here; each get is passed on to the parent component.
        this.configProvider = articles::config;
        // DoubleCheck makes the first get build the interactor and every later get return it, so
        // all presenters share its cached categories request.
        this.interactorProvider = DoubleCheck.provider(() ->
                articleCategoriesModule.provideCategoriesInteractor(articles.articlesApi(), configProvider.get()));
        // Unscoped: each get makes a new CategoriesPagerAdapter.
        this.pagerAdapterProvider = activityModule::providePagerAdapter;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Provider<CategoriesPagerAdapter> pagerAdapter() {
        return pagerAdapterProvider;
    }

    @Override
    public CategoriesPresenter presenter() {
        // A new presenter on each call, built over the shared interactor.
        return articleCategoriesModule.providePresenter(interactorProvider.get(), configProvider.get());
    }

    @Override
    public void inject(ArticleCategoriesActivity activity) {
        // The two login navigator providers are separate lambdas, so each one builds its own
        // navigator from the config.
        ArticleCategoriesActivityMembersInjector.create(
                () -> new ErrorMessageProvider(activity, new ErrorMessageMapper(activity)),
                () -> activityModule.provideLoginNavigator(configProvider.get()),
                () -> activityModule.provideLoginNavigator(configProvider.get()),
                () -> activityModule.provideNavigationDrawerToggle(configProvider.get()),
                configProvider).injectMembers(activity);
    }

    public static final class Builder {
        private ArticlesComponent articlesComponent;
        private ActivityModule activityModule;
        private ArticleCategoriesModule articleCategoriesModule;

        private Builder() {
        }

        public Builder articlesComponent(ArticlesComponent articlesComponent) {
            // checkNotNull rejects null at once, so build only has to catch setters that were
            // never called.
            this.articlesComponent = Preconditions.checkNotNull(articlesComponent);
            return this;
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder articleCategoriesModule(ArticleCategoriesModule articleCategoriesModule) {
            this.articleCategoriesModule = Preconditions.checkNotNull(articleCategoriesModule);
            return this;
        }

        public ArticleCategoriesComponent build() {
            // All three parts are required; a missing one fails here rather than at the first get.
            if (articlesComponent == null || activityModule == null || articleCategoriesModule == null) {
                throw new IllegalStateException("articlesComponent, activityModule and articleCategoriesModule must be set");
            }
            return new DaggerArticleCategoriesComponent(this);
        }
    }
}
