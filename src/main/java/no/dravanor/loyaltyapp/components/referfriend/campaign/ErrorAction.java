/*
 * Forwards errors from the zipped campaign stream to the loader's onError, which passes them to
 * the stored callback.
 */
package no.dravanor.loyaltyapp.components.referfriend.campaign;

final class ErrorAction implements rx.functions.Action1 {

    private final CampaignLoader loader;

    private ErrorAction(final CampaignLoader loader) {
        this.loader = loader;
    }

    public static rx.functions.Action1 create(final CampaignLoader loader) {
        return new ErrorAction(loader);
    }

    @Override
    public void call(final Object args) {
        loader.onError((Throwable)args);
    }
}
