/*
 * Declares article events: opening one article, opening the article list, or viewing a category.
 */
package app.tracking.events;

public interface ArticleEvents extends EventSink {

    public void openArticle(String articleId, String categoryId);

    public void openArticles();

    public void viewCategory(String categoryId);

}
