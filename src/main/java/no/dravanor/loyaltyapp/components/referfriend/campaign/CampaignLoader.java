/*
 * Loads campaign info and the share link together and turns the pair of HTTP responses into a
 * callback outcome. fetch stores the callback and subscribes to load(), which zips both requests
 * on the io scheduler and delivers on the Android main thread. ResultAction and ErrorAction route
 * each emission back into onResponses or onError. A 460 status from either request starts the
 * identity selection flow, which on success subscribes again and reports to the same stored
 * callback. fetch must run before any response arrives, because every outcome is reported through
 * the callback field.
 */
package no.dravanor.loyaltyapp.components.referfriend.campaign;

import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;
import no.dravanor.loyaltyapp.components.referfriend.api.ReferFriendManager;
import no.dravanor.loyaltyapp.components.referfriend.api.rro.RafCampaignInfoRRO;
import no.dravanor.loyaltyapp.components.referfriend.api.rro.RafCampaignLinkRRO;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CampaignLoader
    extends ObservableLoader<CampaignLoader.CampaignResponses>
    implements CampaignFetcher {

    private final ReferFriendManager manager;
    private final ContactTypeSelector refreshTokenDelegate;
    /**
     * Set by fetch and used by every later outcome, retries included; a second fetch overwrites
     * it, so earlier callers hear nothing further.
     */
    private LoadCallback callback;

    /**
     * Keeps both raw responses so their status codes can be checked before any body is read.
     */
    static class CampaignResponses {
        public Response<RafCampaignInfoRRO> infoResponse;
        public Response<RafCampaignLinkRRO> linkResponse;

        public CampaignResponses(
            final Response<RafCampaignInfoRRO> infoResponse,
            final Response<RafCampaignLinkRRO> linkResponse) {

            this.infoResponse = infoResponse;
            this.linkResponse = linkResponse;
        }
    }

    public CampaignLoader(
        final ReferFriendManager manager,
        final ContactTypeSelector refreshTokenDelegate) {

        super(Schedulers.io(), AndroidSchedulers.mainThread());
        this.manager = manager;
        this.refreshTokenDelegate = refreshTokenDelegate;
    }

    private void subscribe(rx.Observable<CampaignResponses> responsesObservable) {
        responsesObservable.subscribe(
            ResultAction.create(this),
            ErrorAction.create(this));
    }

    /**
     * Receives HTTP failures from onResponses, stream errors from ErrorAction such as network
     * failures, and selection errors from retryAfterSession.
     */
    final void onError(final Throwable error) {
        callback.onError(error);
    }

    /**
     * Starts the identity component's selection flow. Success reloads both requests, cancel
     * reports only completion, and error is passed on.
     */
    private void retryAfterSession() {
        refreshTokenDelegate.selectType(new ContactTypeSelector.ContactTypeCallback() {
            @Override
            public void onError(Throwable error) {
                CampaignLoader.this.onError(error);
            }

            @Override
            public void onSuccess() {
                subscribe(load());
            }

            @Override
            public void onCancel() {
                callback.onComplete();
            }
        });
    }

    final void onResponses(final CampaignResponses responses) {
        if (responses.infoResponse.isSuccessful() && responses.linkResponse.isSuccessful()) {
            onSuccess(responses);
        } else {
            // Status 460 from either request is handed to the identity component
            if (responses.infoResponse.code() == 460 || responses.linkResponse.code() == 460) {
                retryAfterSession();
            } else if (responses.infoResponse.code() == 404) {
                onError(new CampaignNotFoundException());
            } else {
                // Reports the info response when it failed, otherwise the link response: for
                // example info 200 with link 500 yields an HttpException built from the link
                // response.
                onError(
                    !responses.infoResponse.isSuccessful() ?
                        new HttpException(responses.infoResponse) :
                        new HttpException(responses.linkResponse));
            }
        }
    }

    private void onSuccess(final CampaignResponses responses) {
        // Both responses succeeded here, so their bodies are passed on as read.
        final CampaignResult result = new CampaignResult(
            responses.infoResponse.body(),
            responses.linkResponse.body());
        callback.onSuccess(result);
    }

    @Override
    protected rx.Observable<CampaignResponses> createObservable() {
        // zip emits once both requests have emitted, pairing their values through
        // CombineResultsFunc; an error in either stream ends the zipped stream with that error.
        return rx.Observable.zip(
            manager.getCampaignInfo(),
            manager.getLink(),
            CombineResultsFunc.getInstance());
    }

    @Override
    public void fetch(final LoadCallback callback) {
        this.callback = callback;
        subscribe(load());
    }
}
