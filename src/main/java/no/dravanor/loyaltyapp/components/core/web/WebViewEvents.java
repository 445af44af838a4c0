package no.dravanor.loyaltyapp.components.core.web;

/**
 * Page events of a WebViewFragment.
 */
public interface WebViewEvents {

    /**
     * WebView reports page loads on the main thread.
     */
    interface Callback {
        /**
         * Called when the page has finished loading.
         */
        void onEvent();
    }
}
