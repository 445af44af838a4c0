/*
 * Turns article events into named tracker calls on one DmpTracker given at construction. Where an
 * event has article or category ids, they are attached as DmpProperties, and flush is forwarded
 * unchanged.
 */
package app.tracking.impl;

import kotlin.jvm.internal.Intrinsics;
import app.tracking.events.ArticleEvents;

import no.dravanor.loyaltyapp.components.dmp.tracker.DmpProperties;
import no.dravanor.loyaltyapp.components.dmp.tracker.DmpTracker;

public final class ArticleTracker implements ArticleEvents {
    private final DmpTracker tracker;

    public ArticleTracker(DmpTracker tracker) {
        Intrinsics.checkParameterIsNotNull(tracker, "tracker");
        this.tracker = tracker;
    }

    /**
     * Neither id is null-checked here, unlike the tracker in the constructor, so both reach
     * properties.put exactly as passed.
     */
    @Override public void openArticle(String articleId, String categoryId) {
        DmpTracker dmpTracker = this.tracker;
        DmpProperties properties = new DmpProperties();
        properties.put("article_id", articleId);
        properties.put("category_id", categoryId);
        dmpTracker.track("article:open", properties);
    }

    @Override public void openArticles() {
        this.tracker.track("articles:open");
    }

    /**
     * None of the event methods in this class flush, so flushing happens only when this is called.
     */
    @Override public void flush() {
        this.tracker.flush();
    }

    @Override public void viewCategory(String categoryId) {
        DmpTracker dmpTracker = this.tracker;
        DmpProperties properties = new DmpProperties();
        properties.put("category_id", categoryId);
        dmpTracker.track("article_category:view", properties);
    }
}
