/*
 * Binds one article to a view and passes both to the adapter's onArticleClick on each click;
 * create hides the constructor and returns it as a plain View.OnClickListener.
 */
package no.dravanor.loyaltyapp.components.articles.categories;

import android.view.View;

import no.dravanor.loyaltyapp.components.articles.model.Article;

final class ArticleClickListener implements View.OnClickListener {

  private final ArticlesAdapter adapter;
  private final Article article;

  private ArticleClickListener(ArticlesAdapter adapter, Article article) {
    this.adapter = adapter;
    this.article = article;
  }

  public static View.OnClickListener create(ArticlesAdapter adapter, Article article) {
    return new ArticleClickListener(adapter, article);
  }

  @Override public void onClick(View v) {
    adapter.onArticleClick(article, v);
  }
}
