/*
 * Pairs one article with the adapter and, on each onClick, hands the article and the view to the
 * adapter's onArticleLongClick; create returns it typed as View.OnClickListener.
 */
package no.dravanor.loyaltyapp.components.articles.categories;

import android.view.View;

import no.dravanor.loyaltyapp.components.articles.model.Article;

final class ArticleLongClickListener implements View.OnClickListener {

  private final ArticlesAdapter adapter;
  private final Article article;

  private ArticleLongClickListener(ArticlesAdapter adapter, Article article) {
    this.adapter = adapter;
    this.article = article;
  }

  public static View.OnClickListener create(ArticlesAdapter adapter, Article article) {
    return new ArticleLongClickListener(adapter, article);
  }

  @Override public void onClick(View v) {
    adapter.onArticleLongClick(article, v);
  }
}
