/*
 * A category as Gson reads it from the API, also Serializable so it can travel in fragment
 * arguments together with its articles.
 */
package no.dravanor.loyaltyapp.components.articles.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A category of a collection, with its articles.
 */
public final class Category implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    /**
     * The constructor replaces this default with the list it is given, uncopied and possibly null.
     */
    @SerializedName("articles")
    private List<Article> articles = new ArrayList<>();

    public Category(String id, String title, List<Article> articles) {
        this.id = id;
        this.title = title;
        this.articles = articles;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Article> getArticles() {
        return articles;
    }
}
