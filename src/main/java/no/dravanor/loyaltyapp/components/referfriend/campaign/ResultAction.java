/*
 * Passes each response pair emitted by the zipped campaign stream to the loader's onResponses; the
 * cast requires the stream to emit CampaignResponses.
 */
package no.dravanor.loyaltyapp.components.referfriend.campaign;

final class ResultAction implements rx.functions.Action1 {

    private final CampaignLoader loader;

    private ResultAction(final CampaignLoader loader) {
        this.loader = loader;
    }

    public static rx.functions.Action1 create(final CampaignLoader loader) {
        return new ResultAction(loader);
    }

    @Override
    public void call(final Object args) {
        loader.onResponses((CampaignLoader.CampaignResponses)args);
    }
}
