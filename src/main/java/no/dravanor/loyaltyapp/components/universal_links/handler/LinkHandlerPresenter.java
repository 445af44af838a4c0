/*
 * Validates the link URI, records an analytics event when identity data is present, then
 * subscribes to LinkProcessor and forwards each result to the attached view. Only one processing
 * subscription is kept, because each valid attach disposes the previous one. dispose flushes
 * analytics, cancels processing and drops the view.
 */
package no.dravanor.loyaltyapp.components.universal_links.handler;

import android.net.Uri;

import app.tracking.events.UniversalLinkEvents;
import app.links.core.AppOpenListener;
import app.links.core.LinkProcessor;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import no.dravanor.loyaltyapp.components.identity.api.IdentityInfo;
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;

/**
 * Used by {@link LinkHandlerActivity}. Translates the URI sent to the application into a result
 * using {@link LinkProcessor} and passes it to the view.
 */
public final class LinkHandlerPresenter {

    private final UniversalLinkEvents analytics;
    private final AppOpenListener appOpenListener;
    private final LinkProcessor linkProcessor;
    private final IdentityLoader sessionProvider;

    /**
     * Current processing subscription. It is null before the first valid link and after dispose.
     */
    private Disposable linkSubscription;
    /**
     * Null after dispose; results arriving while it is null are dropped.
     */
    private LinkHandlerView view;

    public LinkHandlerPresenter(
            UniversalLinkEvents analytics,
            AppOpenListener appOpenListener,
            LinkProcessor linkProcessor,
            IdentityLoader sessionProvider) {
        this.analytics = analytics;
        this.appOpenListener = appOpenListener;
        this.linkProcessor = linkProcessor;
        this.sessionProvider = sessionProvider;
    }

    private final void handleUri(Uri uri) {
        // An invalid URI never reaches analytics or the processor; the view is closed instead.
        if (!isValidUri(uri)) {
            LinkHandlerView linkHandlerView = this.view;
            if (linkHandlerView != null)
                linkHandlerView.close();
            return;
        }

        IdentityInfo identityInfo = sessionProvider.getData();
        // The click event is skipped when the identity loader has no data.
        if (identityInfo != null) {
            analytics.clickUniversalLink(String.valueOf(uri), identityInfo.getErrorCode());
        }
        Disposable subscription = this.linkSubscription;
        if (subscription != null) {
            subscription.dispose();
        }
        // Processing errors go to LinkErrorLogger, which calls neither showResult nor close, so
        // the activity is not finished by this path.
        linkSubscription = this.linkProcessor.process(uri).subscribe(new Consumer<LinkProcessor.LinkResult>() {
            @Override
            public final void accept(LinkProcessor.LinkResult it) {
                LinkHandlerView linkHandlerView = view;

                if (linkHandlerView != null) {
                    linkHandlerView.showResult(it);
                }
            }
        }, LinkErrorLogger.INSTANCE);
    }

    private final boolean isValidUri(Uri uri) {
        return uri != null && uri.isAbsolute() && uri.isHierarchical();
    }

    public final void attach(LinkHandlerView view) {
        this.view = view;
        // view is set before handleUri so close or showResult can reach it, including for results
        // delivered synchronously during subscribe.
        handleUri(view.getLinkUri());
    }

    public final void dispose() {
        // Analytics are flushed even when no link was processed.
        analytics.flush();
        Disposable subscription = this.linkSubscription;
        if (subscription != null) {
            subscription.dispose();
        }
        linkSubscription = null;
        view = null;
    }

    public final void onAppOpened() {
        appOpenListener.onAppOpened();
    }
}
