/*
 * Drives the offer details screen. It holds the current offer and an optional view, and turns user
 * actions into requests whose results update that view. displayOffer, or loadOffer when the offer
 * is not cached, sets the offer that the activation, use, link and refresh methods read. Requests
 * are subscribed through RxKotlin's subscribeBy and collected in one CompositeDisposable, and
 * their handlers reach private state through the static accessors. attachView supplies the view;
 * detachView flushes analytics, drops the view and disposes outstanding requests.
 */
package no.dravanor.loyaltyapp.components.offers.views.offerDetails;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

import app.identity.retry.RetryingRequest.TokenExpiredException;
import no.dravanor.loyaltyapp.components.offers.AppConfig;
import no.dravanor.loyaltyapp.components.identity.api.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.offers.api.interactors.GetOfferLinkInteractor;
import no.dravanor.loyaltyapp.components.offers.api.interactors.LikeOfferInteractor;
import no.dravanor.loyaltyapp.components.offers.api.interactors.UseOfferInteractor;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferActivationTextsRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferContainerRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferDisplayRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO;
import no.dravanor.loyaltyapp.components.offers.tools.ActivationMethod;
import no.dravanor.loyaltyapp.components.offers.tools.OfferAnalyticsReporter;
import no.dravanor.loyaltyapp.components.offers.tools.customViews.OfferDetailsProgressView;
import no.dravanor.loyaltyapp.components.offers.tools.date.OfferTextFormatter;
import no.dravanor.loyaltyapp.components.offers.tools.display.OfferDisplayMapper;
import no.dravanor.loyaltyapp.components.offers.views.offers.OffersPresenter2;

public final class OfferDetailsPresenter
{
    private final LikeOfferInteractor likeOfferInteractor;
    private final UseOfferInteractor useOfferInteractor;
    private final GetOfferLinkInteractor offerLinkInteractor;
    private final PostLogoutOperation postLogoutOperation;
    /**
     * Used as the offer store: findOffer and loadOfferContainer supply offers, and
     * getActivatedSeconds supplies the activation duration. Liked states and used offers are
     * written back to it.
     */
    private final OffersPresenter2 offersRepository;
    private final OfferAnalyticsReporter analyticsManager;
    private final OfferDisplayMapper offerDisplayResolver;
    private final AppConfig config;
    /**
     * Collects the subscriptions from loadOffer, useOffer, toggleLike and loadOfferLink so that
     * detachView can cancel them together.
     */
    private final CompositeDisposable disposables;
    /**
     * The offer currently shown. It stays null until displayOffer finds it or loadOffer succeeds.
     * While it is null, useOffer and loadOfferLink do nothing and refreshView throws.
     */
    private OfferRRO offer;
    /**
     * Null before attachView and after detachView. For that reason, view calls here and in the
     * handlers are guarded by null checks and are skipped while detached.
     */
    private OfferDetailsView view;

    /**
     * Each dependency is checked with Kotlin's Intrinsics, which throws on a null argument. The
     * disposable container is created here, one per presenter.
     */
    public OfferDetailsPresenter(LikeOfferInteractor likeOfferInteractor, UseOfferInteractor useOfferInteractor, GetOfferLinkInteractor getOffersLinkInteractor, PostLogoutOperation postLogoutOperation, OffersPresenter2 offersRepository, OfferAnalyticsReporter analyticsManager, OfferDisplayMapper offerDisplayResolver, AppConfig config)
    {
        Intrinsics.checkNotNullParameter(likeOfferInteractor, "likeOfferInteractor");
        Intrinsics.checkNotNullParameter(useOfferInteractor, "useOfferInteractor");
        Intrinsics.checkNotNullParameter(getOffersLinkInteractor, "getOffersLinkInteractor");
        Intrinsics.checkNotNullParameter(postLogoutOperation, "postLogoutOperation");
        Intrinsics.checkNotNullParameter(offersRepository, "offersRepository");
        Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
        Intrinsics.checkNotNullParameter(offerDisplayResolver, "offerDisplayResolver");
        Intrinsics.checkNotNullParameter(config, "config");
        this.likeOfferInteractor = likeOfferInteractor;
        this.useOfferInteractor = useOfferInteractor;
        this.offerLinkInteractor = getOffersLinkInteractor;
        this.postLogoutOperation = postLogoutOperation;
        this.offersRepository = offersRepository;
        this.analyticsManager = analyticsManager;
        this.offerDisplayResolver = offerDisplayResolver;
        this.config = config;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Static accessors used by LinkSuccessHandler, UseOfferSuccessHandler and the local handler
     * classes below to reach this presenter's private state.
     */
    public static final OfferAnalyticsReporter getAnalyticsManager(OfferDetailsPresenter offerDetailsPresenter)
    {
        return offerDetailsPresenter.analyticsManager;
    }

    public static final OfferDisplayMapper getOfferDisplayResolver(OfferDetailsPresenter offerDetailsPresenter)
    {
        return offerDetailsPresenter.offerDisplayResolver;
    }

    public static final OffersPresenter2 getOffersRepository(OfferDetailsPresenter offerDetailsPresenter)
    {
        return offerDetailsPresenter.offersRepository;
    }

    public static final OfferDetailsView getView(OfferDetailsPresenter offerDetailsPresenter)
    {
        return offerDetailsPresenter.view;
    }

    /**
     * Routes a use-offer failure to handleRequestError. The RequestErrorHandler in useOffer calls
     * this.
     */
    public static final void onRequestError(OfferDetailsPresenter offerDetailsPresenter, Throwable th)
    {
        offerDetailsPresenter.handleRequestError(th);
    }

    /**
     * Replaces the current offer without touching the view. loadOffer's success handler calls this
     * before showing the loaded offer.
     */
    public static final void setOffer(OfferDetailsPresenter offerDetailsPresenter, OfferRRO offerRRO)
    {
        offerDetailsPresenter.offer = offerRRO;
    }

    /**
     * Applies updateDisplayState to the given offer, not to the stored field.
     */
    public static final void refreshOffer(OfferDetailsPresenter offerDetailsPresenter, OfferRRO offerRRO)
    {
        offerDetailsPresenter.updateDisplayState(offerRRO);
    }

    /**
     * Fetches the offer container by id on the io scheduler and delivers the result on the Android
     * main thread, where the view may be touched.
     */
    private final void loadOffer(int id)
    {
        CompositeDisposable disposables1 = disposables;
        Single<OfferContainerRRO> single = offersRepository.loadOfferContainer(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(single, "offersRepository.getOffe…dSchedulers.mainThread())");
        // A failure leaves the offer field as it was. The screen ends on the load error with no
        // loaded offer to act on.
        final class LoadErrorHandler extends Lambda implements Function1
        {
            LoadErrorHandler()
            {
                super(1);
            }

            public final void onLoadError(Throwable th)
            {
                Intrinsics.checkNotNullParameter(th, "it");
                Timber.d(th.getMessage());
                OfferDetailsView view1 = OfferDetailsPresenter.getView(OfferDetailsPresenter.this);
                if (view1 != null)
                {
                    view1.hideProgress();
                }
                OfferDetailsView view2 = OfferDetailsPresenter.getView(OfferDetailsPresenter.this);
                if (view2 != null)
                {
                    view2.showLoadError();
                }
            }

            @Override
            public Object invoke(Object obj)
            {
                onLoadError((Throwable) obj);
                return Unit.INSTANCE;
            }
        }
        final class LoadSuccessHandler extends Lambda implements Function1
        {
            LoadSuccessHandler()
            {
                super(1);
            }

            /**
             * Stores the loaded offer first so that later calls such as refreshView and useOffer
             * see it. It then shows the details with the mapper's display data and the
             * repository's activated seconds, and finally sets the usability state.
             */
            public final void onLoadSuccess(OfferContainerRRO offerContainerRRO)
            {
                Timber.d("Offer SUCCESS");
                OfferDetailsPresenter.setOffer(OfferDetailsPresenter.this, offerContainerRRO.getOffer());
                OfferDetailsView view1 = OfferDetailsPresenter.getView(OfferDetailsPresenter.this);
                if (view1 != null)
                {
                    view1.showOfferDetails(offerContainerRRO.getOffer(), OfferDetailsPresenter.getOfferDisplayResolver(OfferDetailsPresenter.this).detailsDisplay(offerContainerRRO.getOffer()), OfferDetailsPresenter.getOffersRepository(OfferDetailsPresenter.this).getActivatedSeconds());
                }
                OfferDetailsPresenter.refreshOffer(OfferDetailsPresenter.this, offerContainerRRO.getOffer());
            }

            @Override
            public Object invoke(Object obj)
            {
                onLoadSuccess((OfferContainerRRO) obj);
                return Unit.INSTANCE;
            }
        }
        // RxKotlin's subscribeBy for a Single takes the error handler first and the success
        // handler second. The returned Disposable joins disposables.
        DisposableKt.plusAssign(disposables1, SubscribersKt.subscribeBy(single, new LoadErrorHandler(), new LoadSuccessHandler()));
    }

    /**
     * An expired token ends the flow here: the view is told that login is required,
     * postLogoutOperation runs, and the method returns before loading is cleared or the use error
     * is shown. Any other error clears the loading state set by useOffer and shows the use error.
     */
    private final void handleRequestError(Throwable th)
    {
        if (th instanceof TokenExpiredException)
        {
            OfferDetailsView offerDetailsView = this.view;
            if (offerDetailsView != null)
            {
                offerDetailsView.showLoginRequired();
            }
            this.postLogoutOperation.execute();
            return;
        }
        OfferDetailsView offerDetailsView2 = this.view;
        if (offerDetailsView2 != null)
        {
            offerDetailsView2.setLoading(false);
        }
        OfferDetailsView offerDetailsView3 = this.view;
        if (offerDetailsView3 != null)
        {
            offerDetailsView3.showUseError();
        }
    }

    // Default-argument bridge: bit 1 of the mask leaves the code unset.
    public static void showActivationDialog(OfferDetailsPresenter offerDetailsPresenter, String code, int mask, Object superCall)
    {
        if ((mask & 1) != 0)
        {
            code = null;
        }
        // For example, mask 1 with code "X" calls showActivationDialog(null), while mask 0 passes
        // "X" through. superCall is not read.
        offerDetailsPresenter.showActivationDialog(code);
    }

    /**
     * Chooses one outcome per offer. If the activated time has not expired and the external URL is
     * null or empty, the view gets showOfferWithoutUrl and no view state is set. Otherwise usage
     * decides: uses_left of 0 gives NOT_USABLE, then usable false gives NOT_USABLE, and anything
     * else gives USABLE. For example, uses_left null with usable true gives USABLE, and uses_left
     * 0 gives NOT_USABLE even when usable is true.
     */
    private final void updateDisplayState(OfferRRO offerRRO)
    {
        if (!OfferTextFormatter.hasActivatedTimeExpired(offerRRO))
        {
            CharSequence externalUrl = offerRRO.getExternalUrl();
            if (externalUrl == null || externalUrl.length() == 0)
            {
                OfferDetailsView offerDetailsView = this.view;
                if (offerDetailsView != null)
                {
                    offerDetailsView.showOfferWithoutUrl(offerRRO);
                    return;
                }
                return;
            }
        }
        // A null uses_left skips this check, so only an explicit 0 takes this branch.
        Integer uses_left = offerRRO.getUsage().getUses_left();
        if (uses_left != null && uses_left.intValue() == 0)
        {
            OfferDetailsView offerDetailsView2 = this.view;
            if (offerDetailsView2 != null)
            {
                offerDetailsView2.setViewState(OfferDetailsProgressView.ViewState.NOT_USABLE);
            }
        }
        else if (!offerRRO.getUsage().getUsable())
        {
            OfferDetailsView offerDetailsView3 = this.view;
            if (offerDetailsView3 != null)
            {
                offerDetailsView3.setViewState(OfferDetailsProgressView.ViewState.NOT_USABLE);
            }
        }
        else
        {
            OfferDetailsView offerDetailsView4 = this.view;
            if (offerDetailsView4 != null)
            {
                offerDetailsView4.setViewState(OfferDetailsProgressView.ViewState.USABLE);
            }
        }
    }

    /**
     * Throws for a null view. It only stores the view, so nothing is drawn until displayOffer or
     * refreshView runs.
     */
    public final void attachView(OfferDetailsView offerDetailsView)
    {
        Intrinsics.checkNotNullParameter(offerDetailsView, "view");
        this.view = offerDetailsView;
    }

    /**
     * Flushes pending analytics, drops the view so that late results find none, then disposes
     * pending requests. A disposed CompositeDisposable disposes anything added afterwards, so
     * requests started on this presenter after detachView are cancelled at once.
     */
    public final void detachView()
    {
        this.analyticsManager.flushEvents();
        this.view = null;
        this.disposables.dispose();
    }

    /**
     * Reports the click when an offer is set, then picks the flow from config. With
     * ActivationMethod.IMMEDIATE, an offer without an external URL opens the in-app activation
     * dialog with the repository's activated seconds, and one with a URL opens the web-view
     * dialog. Both receive the modal text as message and the button text as title, or null when
     * the offer, display or activation texts are missing. Any other method shows the use
     * confirmation. Unlike showActivationDialog, this method does not disable the buttons.
     */
    public final void activateOffer()
    {
        OfferRRO offerRRO = this.offer;
        if (offerRRO != null)
        {
            this.analyticsManager.trackOfferClick(offerRRO.getId());
        }
        if (this.config.getActivationMethod() == ActivationMethod.IMMEDIATE)
        {
            OfferRRO offerRRO2 = this.offer;
            // A null offer yields a null URL, which takes the in-app dialog branch.
            CharSequence externalUrl = offerRRO2 != null ? offerRRO2.getExternalUrl() : null;
            if (externalUrl == null || externalUrl.length() == 0)
            {
                OfferDetailsView offerDetailsView = this.view;
                if (offerDetailsView != null)
                {
                    int activatedSeconds = this.offersRepository.getActivatedSeconds();
                    OfferRRO offerRRO3 = this.offer;
                    String button = null;
                    OfferDisplayRRO offerDisplayRRO;
                    OfferActivationTextsRRO activationTexts;
                    String modal = (offerRRO3 == null || (offerDisplayRRO = offerRRO3.getDisplay()) == null || (activationTexts = offerDisplayRRO.getActivationTexts()) == null) ? null : activationTexts.getModal();
                    OfferRRO offerRRO4 = this.offer;
                    OfferDisplayRRO offerDisplayRRO2;
                    OfferActivationTextsRRO activationTexts2;
                    if (offerRRO4 != null && (offerDisplayRRO2 = offerRRO4.getDisplay()) != null && (activationTexts2 = offerDisplayRRO2.getActivationTexts()) != null)
                    {
                        button = activationTexts2.getButton();
                    }
                    // Mask 2 sets the code argument to null; the modal and button texts are
                    // passed as given.
                    OfferDetailsView.OfferDetailsViewDefaults.showDialogToActivate(offerDetailsView, activatedSeconds, null, modal, button, 2, null);
                    return;
                }
                return;
            }
            OfferDetailsView offerDetailsView2 = this.view;
            if (offerDetailsView2 != null)
            {
                OfferRRO offerRRO5 = this.offer;
                String button2 = null;
                OfferDisplayRRO offerDisplayRRO3;
                OfferActivationTextsRRO activationTexts3;
                String modal2 = (offerRRO5 == null || (offerDisplayRRO3 = offerRRO5.getDisplay()) == null || (activationTexts3 = offerDisplayRRO3.getActivationTexts()) == null) ? null : activationTexts3.getModal();
                OfferRRO offerRRO6 = this.offer;
                OfferDisplayRRO offerDisplayRRO4;
                OfferActivationTextsRRO activationTexts4;
                if (offerRRO6 != null && (offerDisplayRRO4 = offerRRO6.getDisplay()) != null && (activationTexts4 = offerDisplayRRO4.getActivationTexts()) != null)
                {
                    button2 = activationTexts4.getButton();
                }
                // Mask 1 sets the code argument to null.
                OfferDetailsView.OfferDetailsViewDefaults.showDialogToActivateInWebView(offerDetailsView2, null, modal2, button2, 1, null);
                return;
            }
            return;
        }
        OfferDetailsView offerDetailsView3 = this.view;
        if (offerDetailsView3 != null)
        {
            offerDetailsView3.showUseConfirmation();
        }
    }

    /**
     * Reports the offer through trackOfferLike. For a set offer, it then shows loading and submits
     * the use request with the given code; a null offer skips both steps. Success goes to
     * UseOfferSuccessHandler, which updates usage and clears loading, and failures go to
     * handleRequestError. Unlike loadOffer, no schedulers are applied here.
     */
    public final void useOffer(String code)
    {
        OfferRRO offerRRO = this.offer;
        if (offerRRO != null)
        {
            this.analyticsManager.trackOfferLike(offerRRO.getId());
        }
        // Captured in a final local so the success handler works on this offer even if
        // displayOffer replaces the field before the response arrives.
        final OfferRRO offerRRO2 = this.offer;
        if (offerRRO2 != null)
        {
            OfferDetailsView offerDetailsView = this.view;
            if (offerDetailsView != null)
            {
                offerDetailsView.setLoading(true);
            }
            // Bound reference to handleRequestError; the receiver is held in the inherited field receiver.
            final class RequestErrorHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1
            {
                RequestErrorHandler(OfferDetailsPresenter offerDetailsPresenter)
                {
                    super(1, offerDetailsPresenter, OfferDetailsPresenter.class, "handleRequestError", "handleRequestError(Ljava/lang/Throwable;)V", 0);
                }

                @Override
                public Object invoke(Object obj)
                {
                    onError((Throwable) obj);
                    return Unit.INSTANCE;
                }

                public final void onError(Throwable th)
                {
                    Intrinsics.checkNotNullParameter(th, "p1");
                    OfferDetailsPresenter.onRequestError((OfferDetailsPresenter) receiver, th);
                }
            }
            // The error handler comes first and the success handler second. The subscription joins
            // disposables, so detachView cancels it.
            DisposableKt.plusAssign(disposables, SubscribersKt.subscribeBy(useOfferInteractor.useOffer(offerRRO2.getId(), code), new RequestErrorHandler(this), new UseOfferSuccessHandler(offerRRO2, this, code)));
        }
    }

    /**
     * Makes the same dialog choice as activateOffer's immediate path, keyed on whether the offer
     * has an external URL. Unlike that path, it passes the given code to the dialog and then
     * disables the buttons in both branches.
     */
    public final void showActivationDialog(String code)
    {
        OfferRRO offerRRO = this.offer;
        String button = null;
        CharSequence externalUrl = offerRRO != null ? offerRRO.getExternalUrl() : null;
        if (externalUrl == null || externalUrl.length() == 0)
        {
            OfferDetailsView offerDetailsView = this.view;
            if (offerDetailsView != null)
            {
                int activatedSeconds = this.offersRepository.getActivatedSeconds();
                OfferRRO offerRRO2 = this.offer;
                OfferDisplayRRO offerDisplayRRO;
                OfferActivationTextsRRO activationTexts;
                String modal = (offerRRO2 == null || (offerDisplayRRO = offerRRO2.getDisplay()) == null || (activationTexts = offerDisplayRRO.getActivationTexts()) == null) ? null : activationTexts.getModal();
                OfferRRO offerRRO3 = this.offer;
                OfferDisplayRRO offerDisplayRRO2;
                OfferActivationTextsRRO activationTexts2;
                if (offerRRO3 != null && (offerDisplayRRO2 = offerRRO3.getDisplay()) != null && (activationTexts2 = offerDisplayRRO2.getActivationTexts()) != null)
                {
                    button = activationTexts2.getButton();
                }
                offerDetailsView.showDialogToActivate(activatedSeconds, code, modal, button);
            }
        }
        else
        {
            OfferDetailsView offerDetailsView2 = this.view;
            if (offerDetailsView2 != null)
            {
                OfferRRO offerRRO4 = this.offer;
                OfferDisplayRRO offerDisplayRRO3;
                OfferActivationTextsRRO activationTexts3;
                String modal2 = (offerRRO4 == null || (offerDisplayRRO3 = offerRRO4.getDisplay()) == null || (activationTexts3 = offerDisplayRRO3.getActivationTexts()) == null) ? null : activationTexts3.getModal();
                OfferRRO offerRRO5 = this.offer;
                OfferDisplayRRO offerDisplayRRO4;
                OfferActivationTextsRRO activationTexts4;
                if (offerRRO5 != null && (offerDisplayRRO4 = offerRRO5.getDisplay()) != null && (activationTexts4 = offerDisplayRRO4.getActivationTexts()) != null)
                {
                    button = activationTexts4.getButton();
                }
                offerDetailsView2.showDialogToActivateInWebView(code, modal2, button);
            }
        }
        OfferDetailsView offerDetailsView3 = this.view;
        if (offerDetailsView3 != null)
        {
            offerDetailsView3.setButtonsEnabled(false);
        }
    }

    /**
     * Updates the view optimistically before sending the like state. On failure the view is
     * reverted and progress is hidden; for example, with liked true a failed request sets the view
     * back to false. On completion, the analytics call depends on the new state and the repository
     * stores it through setLiked2. The offer field is not read here; the id comes from the caller.
     */
    public final void toggleLike(final int id, final boolean liked)
    {
        OfferDetailsView offerDetailsView = this.view;
        if (offerDetailsView != null)
        {
            offerDetailsView.setLiked(liked);
        }
        final class ToggleErrorHandler extends Lambda implements Function1
        {
            ToggleErrorHandler()
            {
                super(1);
            }

            public final void onToggleError(Throwable th)
            {
                Intrinsics.checkNotNullParameter(th, "it");
                OfferDetailsView view1 = OfferDetailsPresenter.getView(OfferDetailsPresenter.this);
                if (view1 != null)
                {
                    view1.setLiked(!liked);
                }
                OfferDetailsView view2 = OfferDetailsPresenter.getView(OfferDetailsPresenter.this);
                if (view2 != null)
                {
                    view2.hideProgress();
                }
            }

            @Override
            public Object invoke(Object obj)
            {
                onToggleError((Throwable) obj);
                return Unit.INSTANCE;
            }
        }
        // Uses Function0 because toggleLikeState's result is subscribed with a completion callback
        // that receives no value.
        final class ToggleSuccessHandler extends Lambda implements kotlin.jvm.functions.Function0
        {
            ToggleSuccessHandler()
            {
                super(0);
            }

            @Override
            public Object invoke()
            {
                applyToggle();
                return Unit.INSTANCE;
            }

            public final void applyToggle()
            {
                if (liked)
                {
                    OfferDetailsPresenter.getAnalyticsManager(OfferDetailsPresenter.this).trackOfferScan(id);
                }
                else
                {
                    OfferDetailsPresenter.getAnalyticsManager(OfferDetailsPresenter.this).trackOfferDetails(id);
                }
                OfferDetailsPresenter.getOffersRepository(OfferDetailsPresenter.this).setLiked2(id, liked);
            }
        }
        DisposableKt.plusAssign(this.disposables, SubscribersKt.subscribeBy(this.likeOfferInteractor.toggleLikeState(id, liked), new ToggleErrorHandler(), new ToggleSuccessHandler()));
    }

    /**
     * Requests a link for the current offer and does nothing without one. LinkSuccessHandler opens
     * the link and reports the use. A failure is logged and progress is hidden, leaving the view
     * otherwise unchanged.
     */
    public final void loadOfferLink()
    {
        OfferRRO offerRRO = this.offer;
        if (offerRRO != null)
        {
            final class LinkErrorHandler extends Lambda implements Function1
            {
                LinkErrorHandler()
                {
                    super(1);
                }

                public final void onLinkError(Throwable th)
                {
                    Intrinsics.checkNotNullParameter(th, "it");
                    Timber.e(th, "Error while getting offer link");
                    OfferDetailsView view1 = OfferDetailsPresenter.getView(OfferDetailsPresenter.this);
                    if (view1 != null)
                    {
                        view1.hideProgress();
                    }
                }

                @Override
                public Object invoke(Object obj)
                {
                    onLinkError((Throwable) obj);
                    return Unit.INSTANCE;
                }
            }
            // The subscription is added to disposables, so detachView cancels a request still
            // running.
            DisposableKt.plusAssign(disposables, SubscribersKt.subscribeBy(offerLinkInteractor.getLink(offerRRO.getId()), new LinkErrorHandler(), new LinkSuccessHandler(offerRRO, this)));
        }
    }

    /**
     * Requires a set offer, because Intrinsics.checkNotNull throws when it is null. Re-applies the
     * usability state, then asks the view to redraw the offer.
     */
    public final void refreshView()
    {
        OfferRRO offerRRO = this.offer;
        Intrinsics.checkNotNull(offerRRO);
        updateDisplayState(offerRRO);
        OfferDetailsView offerDetailsView = this.view;
        if (offerDetailsView != null)
        {
            OfferRRO offerRRO2 = this.offer;
            Intrinsics.checkNotNull(offerRRO2);
            // Mask 2 replaces the false argument, so the view receives useGrayscale true.
            OfferDetailsView.OfferDetailsViewDefaults.updateOffer(offerDetailsView, offerRRO2, false, 2, null);
        }
    }

    /**
     * Prefers the repository's copy. A found offer is stored and shown at once, with the same
     * steps as loadOffer's success handler. Otherwise loadOffer fetches it and those steps run
     * when the response arrives; until then the offer field keeps its previous value.
     */
    public final void displayOffer(int id)
    {
        OfferRRO findOffer = this.offersRepository.findOffer(id);
        if (findOffer != null)
        {
            this.offer = findOffer;
            OfferDetailsView offerDetailsView = this.view;
            if (offerDetailsView != null)
            {
                offerDetailsView.showOfferDetails(findOffer, this.offerDisplayResolver.detailsDisplay(findOffer), this.offersRepository.getActivatedSeconds());
            }
            updateDisplayState(findOffer);
            return;
        }
        loadOffer(id);
    }
}
