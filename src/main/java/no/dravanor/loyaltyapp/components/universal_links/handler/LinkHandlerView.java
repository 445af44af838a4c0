package no.dravanor.loyaltyapp.components.universal_links.handler;

import android.net.Uri;

import app.links.core.LinkProcessor;

/**
 * Abstracts the view capabilities of {@link LinkHandlerActivity} from the {@link
 * LinkHandlerPresenter}.
 */
public interface LinkHandlerView {
    /**
     * Finishes the current activity on the UI.
     */
    void close();

    /**
     * Returns the URI received by the {@link LinkHandlerActivity} that the {@link
     * LinkHandlerPresenter} is going to process.
     *
     * @return Uri that is received from the {@link LinkHandlerActivity}
     */
    Uri getLinkUri();

    /**
     * Translates {@link LinkProcessor.LinkResult} into another intent and executes it if it is not null.
     * Otherwise forwards current intent to the default browser. After handling the intent, also
     * dismisses current activity.
     *
     * @param result Generated from Uri by {@link LinkProcessor#process(Uri)}
     */
    void showResult(LinkProcessor.LinkResult result);
}
