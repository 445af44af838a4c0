package no.dravanor.loyaltyapp.components.articles.article;

import no.dravanor.loyaltyapp.components.articles.model.Article;

/**
 * Where an article opens: a web page, or a file to preview.
 */
public final class ArticleTarget {
    private final Article article;

    public ArticleTarget(Article article) {
        this.article = article;
    }

    /**
     * @return true unless the article is a web page (no MIME type, or text/html)
     */
    public boolean isFile() {
        // This is a prefix match, so "text/html; charset=utf-8" is still a web page and
        // "text/plain" is a file.
        String type = article.getMimeType();
        return type != null && !type.startsWith("text/html");
    }

    public String getUrl() {
        return article.getUrl();
    }

    public String getMimeType() {
        return article.getMimeType();
    }

    public String getTitle() {
        return article.getTitle();
    }
}
