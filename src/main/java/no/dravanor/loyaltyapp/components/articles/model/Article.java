package no.dravanor.loyaltyapp.components.articles.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An article: a web page, or a file such as a PDF when its MIME type says so.
 */
public final class Article implements Serializable {
    /**
     * Gson maps JSON fields by these names, so a field can be renamed but the annotation values
     * must stay.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    /**
     * Tells a file such as a PDF from a web page.
     */
    @SerializedName("mime_type")
    private String mimeType;

    public Article(String id, String title, String url, String mimeType) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.mimeType = mimeType;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getMimeType() {
        return mimeType;
    }
}
