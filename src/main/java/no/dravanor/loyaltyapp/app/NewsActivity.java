/*
 * Article category screen set up for news: it opens articles in web-view mode, filters by the
 * collection id in the news_filter string resource, and supplies the article_categories_empty
 * string as its empty message.
 */
package no.dravanor.loyaltyapp.app;

import no.dravanor.loyaltyapp.components.articles.categories.ArticleCategoriesActivity;
import no.dravanor.loyaltyapp.varyada.R;

/**
 * The listing for the news articles.
 */

public class NewsActivity extends ArticleCategoriesActivity {
    @Override
    protected OpenMode getOpenMode() {
        return OpenMode.Webview;
    }

    @Override
    protected String getCollectionId() {
        return getString(R.string.news_filter);
    }

    @Override
    protected String getEmptyMessage() {
        return getString(R.string.article_categories_empty);
    }
}
