/*
 * Carries the display options for the article web page inside an intent extra, which is why it is
 * Serializable; its one option is whether JavaScript runs.
 */
package no.dravanor.loyaltyapp.components.articles.article;

import java.io.Serializable;

/**
 * How an article's web page is shown.
 */
public final class WebDetailsConfig implements Serializable {
    private final boolean javaScriptEnabled;

    public WebDetailsConfig(boolean javaScriptEnabled) {
        this.javaScriptEnabled = javaScriptEnabled;
    }

    public boolean isJavaScriptEnabled() {
        return javaScriptEnabled;
    }
}
