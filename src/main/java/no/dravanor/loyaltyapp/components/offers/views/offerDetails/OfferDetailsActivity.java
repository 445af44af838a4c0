package no.dravanor.loyaltyapp.components.offers.views.offerDetails;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import common.core.android.base.ui.util.Toasts;
import app.navigation.drawer.NavigationDrawerToggle;
import no.dravanor.loyaltyapp.components.offers.AppConfig;
import no.dravanor.loyaltyapp.components.offers.R;
import app.offers.di.OffersComponentProvider;
import app.offers.di.component.DaggerOffersViewComponent;
import app.offers.di.component.OffersViewComponent;
import app.offers.di.module.OffersModule;
import app.scanner.nfc.BarcodeScannerFragment;
import app.scanner.nfc.NfcForegroundHelper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import org.jetbrains.anko.AndroidDialogsKt;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import no.dravanor.loyaltyapp.components.offers.api.rro.OfferActivationTextsRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO;
import no.dravanor.loyaltyapp.components.offers.tools.ActivationMethod;
import no.dravanor.loyaltyapp.components.offers.tools.WebActivateActivity;
import no.dravanor.loyaltyapp.components.offers.tools.customViews.OfferDetailsProgressView;
import no.dravanor.loyaltyapp.components.offers.tools.date.CountdownFormatter;
import no.dravanor.loyaltyapp.components.offers.tools.date.OfferImageHelper;
import no.dravanor.loyaltyapp.components.offers.tools.date.OfferTextFormatter;
import no.dravanor.loyaltyapp.components.offers.tools.date.TextViewUtils;
import no.dravanor.loyaltyapp.components.offers.tools.display.OfferDisplay;

import static android.Manifest.permission.CAMERA;

public final class OfferDetailsActivity extends AppCompatActivity implements OfferDetailsView, BarcodeScannerFragment.ScanningCallbackListener {

    @Inject
    public NavigationDrawerToggle navigationDelegate;

    @Inject
    public OfferDetailsPresenter presenter;

    @Inject
    public AppConfig config;

    public NfcForegroundHelper scanningManager;
    private Integer offerId;
    public SlideUp slideUp;
    public OffersViewComponent component;

    /**
     * Called when the activity is first created.
     * @param savedInstanceState the instance state.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        // The dependencies are injected before the activity is created.
        initComponent();
        // Injection runs before super.onCreate, so the injected fields are set before the
        // framework's own creation work can reach them. Fragments restored there are one example.
        // The fields are also read directly below.
        super.onCreate(savedInstanceState);

        navigationDelegate.setup(R.layout.activity_offer_details);
        presenter.attachView(this);
        setupBackButton();

        // QR recognition is enabled only for NFC_AND_QR_CODE. Every other activation method passes
        // false to both the helper and the scanner fragment.
        boolean shouldRecognizeQrCode = (config.getActivationMethod() == ActivationMethod.NFC_AND_QR_CODE);
        scanningManager = new NfcForegroundHelper(this, shouldRecognizeQrCode);

        // The offer is loaded from the intent only on first creation. After recreation,
        // onRestoreInstanceState supplies the id and triggers the display.
        if (savedInstanceState == null) {
            Intent callingIntent = getIntent();
            Bundle extras = null;
            if (callingIntent != null) {
                extras = callingIntent.getExtras();
            }
            // Bundle.getInt yields 0 when the key is absent. So offerId is null only when the
            // intent carries no extras at all.
            offerId = extras != null ? extras.getInt("OFFER_ID") : null;
            // Throws NullPointerException when the intent has no extras, instead of loading an
            // offer.
            presenter.displayOffer(Objects.requireNonNull(offerId));
        }
    }

    /**
     * View recreation callback.
     * @param outState The Bundle with state.
     */
    @Override protected void onSaveInstanceState(Bundle outState) {
        // Nothing is saved while no id is known. A later restore then reads 0 from the missing
        // key.
        if (outState != null && offerId != null) {
            outState.putInt("OFFER_ID", offerId);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Keeps the navigation in sync when the activity is resumed.
     */
    @Override protected void onResume() {
        super.onResume();

        navigationDelegate.syncState();
    }

    /**
     * Reads a tag from the new intent and passes the result to the presenter.
     * @param intent the new intent.
     */
    @Override protected void onNewIntent(Intent intent) {
        // Tag intents reach the activity here. Any string read from the tag goes to the same
        // activation dialog as a scanned barcode.
        scanningManager.readTag(intent, resultString -> {
            presenter.showActivationDialog(resultString);
            return Unit.INSTANCE;
        });
    }

    /**
     * Instance recreation callback.
     * @param savedInstanceState The Bundle with state.
     */
    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            // A bundle without the key gives 0, not null.
            offerId = savedInstanceState.getInt("OFFER_ID");
        }
        // Runs on every restore. Throws if no bundle was given and no id was set earlier.
        presenter.displayOffer(Objects.requireNonNull(offerId));
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached only at destroy, so it can still call back into the view while
        // the activity is stopped.
        this.presenter.detachView();
    }


    /**
     * Wraps the base context so that view inflation goes through ViewPump.
     *
     * @param newBase The base context.
     */
    @Override protected void attachBaseContext(
        Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    /**
     * Shows the offer details.
     * @param offer the offer to show.
     */
    @Override public void showOfferDetails(final OfferRRO offer, OfferDisplay offerText, int timeoutSeconds) {
        ImageView offerImage = (ImageView) findViewCached(R.id.iv_offer_image);
        // The offer id is the transition name. A shared-element transition into this screen must
        // use the same id string to match the image.
        offerImage.setTransitionName(String.valueOf(offer.getId()));
        OfferImageHelper.loadWithPicassoSupportTransition(
            offerImage, offer.getThumbnailImage(), offer.getLargeImage(), this);

        // Used or sold-out offers are shown in grayscale from the start.
        if (offer.isUsedOrSoldOut()) {
            OfferImageHelper.markAsUsed((ImageView) findViewCached(R.id.iv_offer_image));
        }

        // The activation texts may replace the default usage text.
        OfferActivationTextsRRO activationTexts = offer.getDisplay().getActivationTexts();
        // The description from the activation texts wins. The formatted usage text is used only
        // when the texts or their description are null.
        String usageText = activationTexts != null ? activationTexts.getDescription() : null;
        if (usageText == null) {
            usageText = OfferTextFormatter.getUsageString(offer, this);
        }
        // The third argument is the visibility passed to the helper. INVISIBLE keeps the usage
        // row's space in the layout, while GONE lets the other rows collapse.
        TextViewUtils.setTextWithVisibility((TextView) findViewCached(R.id.tv_usage), usageText, View.INVISIBLE);
        TextViewUtils.setTextWithVisibility((TextView) findViewCached(R.id.tv_expiration),
            OfferTextFormatter.getExpirationString(offer, this), View.GONE);
        TextViewUtils.setTextWithVisibility((TextView) findViewCached(R.id.tv_caption), offerText.getCaption(), View.GONE);
        TextViewUtils.setTextWithVisibility((TextView) findViewCached(R.id.tv_header), offerText.getHeader(), View.GONE);
        TextViewUtils.setTextWithVisibility((TextView) findViewCached(R.id.tv_body), offerText.getBody(), View.GONE);

        ImageButton likeButton = (ImageButton) findViewCached(R.id.ib_like);
        // The click sends the negation of the current selection. The button itself changes only
        // when the presenter calls setLiked.
        likeButton.setSelected(offer.getLiked());
        ((ImageButton) findViewCached(R.id.ib_like)).setOnClickListener(v -> presenter.toggleLike(offer.getId(),
            !((ImageButton) findViewCached(R.id.ib_like)).isSelected()));

        ((ImageButton) findViewCached(R.id.ib_sharing)).setOnClickListener(v -> presenter.loadOfferLink());

        // The button keeps its own text unless the activation texts supply one.
        OfferActivationTextsRRO buttonTexts = offer.getDisplay().getActivationTexts();
        if (buttonTexts != null) {
            String buttonText = buttonTexts.getButton();
            if (buttonText != null) {
                ((OfferDetailsProgressView) findViewCached(R.id.progress_view)).setButtonText(buttonText);
            }
        }

        ((OfferDetailsProgressView) findViewCached(R.id.progress_view)).setTimerDuration(
            timeoutSeconds, TimeUnit.SECONDS);
        ((OfferDetailsProgressView) findViewCached(R.id.progress_view)).setClickListener(new Function0<Unit>() {
            /**
             * Activates the offer, asking for the camera permission first unless
             * the offer is activated immediately.
             */
            @Override public Unit invoke() {
                // Allow usage if activation should happen immediately. Otherwise, check
                // permissions for the Camera if they are not given already.
                if (config.getActivationMethod() != ActivationMethod.IMMEDIATE &&
                    ContextCompat.checkSelfPermission(OfferDetailsActivity.this, CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 0. The click ends here without activating the offer.
                    ActivityCompat.requestPermissions(OfferDetailsActivity.this, new String[] { CAMERA }, 0);
                    return Unit.INSTANCE;
                }
                presenter.activateOffer();
                return Unit.INSTANCE;
            }
        });

        slideUp = new SlideUpBuilder((FrameLayout) findViewCached(R.id.scanning_container))
            .withStartState(SlideUp.State.HIDDEN)
            .withStartGravity(Gravity.END)
            .withGesturesEnabled(true)
            .withInterpolator(new FastOutSlowInInterpolator())
            .withGesturesEnabled(false)
            .build();

        // replace swaps out any scanner already in the container. Repeated calls therefore do not
        // stack fragments under the "ScanningFragment" tag.
        getFragmentManager().beginTransaction().replace(
                R.id.scanning_container,
                BarcodeScannerFragment.newInstance(config.getActivationMethod() == ActivationMethod.NFC_AND_QR_CODE),
                "ScanningFragment")
            .commit();

    }

    @Override public void onBarcodeScanned(final String code) {
        presenter.showActivationDialog(code);
    }

    /**
     * Shows a short message that the activation failed.
     */
    @Override public void hideProgress() {
        Toasts.show(this, R.string.offer_activate_failed, 0);
    }

    /**
     * Opens the dialog/applications to share the link URL.
     * @param url the URL to share.
     */
    @Override public void openLink(String url) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, getString(R.string.offer_share_url) + " " + url);
        startActivity(Intent.createChooser(i, getString(R.string.offer_share_text)));
    }

    /**
     * Shows a long message that the offer could not be used.
     */
    @Override public void showUseError() {
        Toasts.show(this, R.string.offer_use_error, 1);
    }

    @Override public void showUseConfirmation() {
        slideUp.show();
        stopScanning();
    }

    private void stopScanning() {
        // Called right after the slide-up is shown in showUseConfirmation.
        scanningManager.enable();
    }

    /**
     * Shows a use confirmation dialog.
     * @param code the use code for the offer.
     * @param message the message of the dialog.
     * @param title the title of the dialog.
     */
    @Override public void showDialogToActivateInWebView(final String code, String message, String title) {
        // Null message or title fall back to the failed-use strings.
        final String actualMessage = message == null ? getString(R.string.offer_use_failed_confirmation) : message;
        String actualTitle = title == null ? getString(R.string.offer_use_failed) : title;

        AndroidDialogsKt.alert(this, actualMessage, actualTitle, builder -> {
            builder.positiveButton(android.R.string.yes, it -> {
                // Confirming uses the offer with the code this dialog was opened for.
                presenter.useOffer(code);

                return Unit.INSTANCE;
            });

            // Shared stateless no-op, so dismissing with "no" takes no action.
            builder.negativeButton(android.R.string.no, ConfirmDialogCancelListener.INSTANCE);
            return Unit.INSTANCE;
        }).show();
    }

    /**
     * Opens the external URL in the web activation screen.
     * @param externalUrl the URL to show.
     */
    @Override public void openExternalUrl(String externalUrl) {
        startActivity(WebActivateActivity.Companion.createIntent(this, Uri.parse(externalUrl)));
    }

    /**
     * Shows an error alert.
     * @param activatedSeconds the seconds an activation lasts.
     * @param code the use code for the offer.
     * @param message the message to show.
     * @param title the title of the dialog.
     */
    @Override public void showDialogToActivate(int activatedSeconds, final String code, String message, String title) {
        final String actualMessage =
            message == null ? CountdownFormatter.formatCountdown(activatedSeconds, this).toString() : message;
        String actualTitle = title == null ? getString(R.string.offer_use_failed) : title;

        AndroidDialogsKt.alert(this, actualMessage, actualTitle, builder -> {
            builder.positiveButton(android.R.string.yes, it -> {
                // As in the confirm dialog, "yes" retries use with the same code.
                presenter.useOffer(code);

                return Unit.INSTANCE;
            });

            builder.negativeButton(android.R.string.no, ErrorDialogCancelListener.INSTANCE);
            return Unit.INSTANCE;
        }).show();
    }

    @Override public void onHistoryRequested() {
        // Hides the scanner without animation.
        setButtonsEnabled(false);
    }

    @Override public void setButtonsEnabled(boolean enabled) {
        // Scanning is disabled in both branches. The flag only picks an animated hide (true) or an
        // immediate one (false).
        scanningManager.disable();
        if (enabled) {
            slideUp.hide();
        } else {
            slideUp.hideImmediately();
        }
    }

    /**
     * Shows whether loading is in progress.
     * @param loadingInProgress whether we are loading or not.
     */
    @Override public void setLoading(boolean loadingInProgress) {
        ((OfferDetailsProgressView) findViewCached(R.id.progress_view)).setLoadingInProgress(loadingInProgress);
    }

    /**
     * Sets the like value in the UI.
     * @param liked true if the offer is liked.
     */
    @Override public void setLiked(boolean liked) {
        ((ImageButton) findViewCached(R.id.ib_like)).setSelected(liked);
    }

    /**
     * When used, some of the UI is changed, so that it looks used.
     * @param offer the offer that is used.
     * @param useGrayscale whether we should use grayscale or not.
     */
    @Override public void updateOffer(OfferRRO offer, boolean useGrayscale) {
        if (useGrayscale && offer.isUsedOrSoldOut()) {
            OfferImageHelper.markAsUsed((ImageView) findViewCached(R.id.iv_offer_image));
        }

        TextViewUtils.setTextWithVisibility((TextView) findViewCached(R.id.tv_usage),
            OfferTextFormatter.getUsageString(offer, this), View.INVISIBLE);
    }

    /**
     * The close button navigates back.
     */
    private void setupBackButton() {
        ((ImageButton) findViewCached(R.id.ib_back_arrow)).setOnClickListener(v -> {
            onBackPressed();
        });
    }

    /**
     * The dependencies are acquired here.
     */
    private void initComponent() {
        component = DaggerOffersViewComponent.builder()
            .offersComponentDependencies(OffersComponentProvider.INSTANCE.getComponent(getApplication()))
            .offersModule(new OffersModule(this))
            .build();

        component.injectOfferDetailsActivity(this);
    }

    @Override public void onScannerClosed() {
        // The presenter receives null here, as no scan result exists when the user closes the
        // scanner.
        presenter.showActivationDialog(null);
    }

    @Override public void setViewState(OfferDetailsProgressView.ViewState newState) {
        ((OfferDetailsProgressView) findViewCached(R.id.progress_view)).setViewState(newState);
    }

    /**
     * Shows that we need to login in order to activate offers.
     */
    @Override public void showLoginRequired() {
        Toasts.show(this, R.string.login_required, 1);
    }

    /**
     * Closes the screen when the offer could not be loaded.
     */
    @Override public void showLoadError() {
        // A load failure leaves nothing to show, so the screen is closed.
        finish();
    }

    @Override public void showOfferWithoutUrl(OfferRRO offerRRO) {
        ((OfferDetailsProgressView) findViewCached(R.id.progress_view)).startTimer(
                OfferTextFormatter.activatedUntilSeconds(offerRRO) * 1000,
                () -> {
                    onTimerFinished();
                    return Unit.INSTANCE;
                });
    }

    /**
     * Called when the offer timer has finished.
     */
    private void onTimerFinished() {
        // Lets the presenter redraw once the active period has ended.
        presenter.refreshView();
    }

    public final OfferDetailsPresenter getPresenter() {
        return presenter;
    }

    public final AppConfig getConfig() {
        return config;
    }

    /**
     * Find and return view by given view ID.
     */
    public View findViewCached(int id){
        // Initialize the HashMap.
        if (viewCache == null) {
            // Created on first lookup. Keys are boxed view ids.
            viewCache = new HashMap();
        }

        // Try to find the view in the cache.
        View view = (View)viewCache.get(id);
        // A null from findViewById is stored but reads back as null, so the lookup repeats on the
        // next call.
        if (view == null) {
            // View wasn't found in cache.
            // Find it on activity object.
            view = findViewById(id);
            // And save view to the cache.
            viewCache.put(id, view);
        }
        // Entries are never removed. A view replaced in the hierarchy would still be returned from
        // the cache.
        return view;

    }

    private HashMap viewCache;
}
