/*
 * Consent acceptance screen that walks the user through consents one pager page at a time, driven
 * by a ConsentsPresenter through the ConsentsAcceptanceView methods. onCreate injects dependencies
 * before the base class creates, then sets the layout and binds views. From then on, presenter
 * calls switch between loading and pager, fill the pager with consent pages and move between them.
 * Answers travel as ConsentChange events on the shared EventBus. They are posted by each page
 * fragment, and also by onConsentSaved after a dialog save. Back presses are ignored; the exit
 * shown here is onAccepted, which returns RESULT_OK.
 */
package no.dravanor.loyaltyapp.components.identity.consents;

import lib.android.common.core.mvp.BaseMvpActivity;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;

import common.core.android.base.ui.util.Toasts;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import no.dravanor.loyaltyapp.components.common.ui.view.BrandedProgressBar;
import no.dravanor.loyaltyapp.components.identity.ColorResources;
import no.dravanor.loyaltyapp.components.identity.ConsentsHelper;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.IdentityLayoutIds;
import no.dravanor.loyaltyapp.components.identity.IdentityStringIds;
import no.dravanor.loyaltyapp.components.identity.IdentityViewIds;
import no.dravanor.loyaltyapp.components.identity.consents.dialog.ConsentDialogFragment;
import no.dravanor.loyaltyapp.components.identity.consents.dialog.ConsentDialogListener;
import no.dravanor.loyaltyapp.components.identity.di.ApplicationModule;
import no.dravanor.loyaltyapp.components.identity.di.component.ConsentsComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.ConsentsComponentFactory;
import no.dravanor.loyaltyapp.components.identity.di.module.ActivityModule;

public class ConsentsAcceptanceActivity extends BaseMvpActivity<ConsentsAcceptanceView, ConsentsPresenter>
        implements
        ConsentsAcceptanceView,
        ConsentDialogListener {

    IdentityConfig config;
    EventBus eventBus;

    /**
     * Bound in bindViews after setContentView; these are null before onCreate finishes.
     */
    ViewPager pager;
    ImageView closeIcon;
    BrandedProgressBar progressBar;

    private ConsentsComponent component;

    /**
     * Builds the component only once, then injects config and eventBus. createPresenter reads this
     * component, so this must run first.
     */
    protected void initPresenter() {
        if (component == null) {
            ConsentsComponentFactory.Builder builder = ConsentsComponentFactory.builder();
            builder.applicationModule(ApplicationModule.create(getApplication()));
            builder.activityModule(new ActivityModule(this));
            component = builder.build();
        }
        component.inject(this);
    }

    private void setupStatusBar() {
        // setStatusBarColor exists from API 21. The flag is needed for the window to paint the
        // status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, ColorResources.statusBar));
        }
    }

    private void bindViews() {
        pager = (ViewPager) findViewById(IdentityViewIds.pager);
        closeIcon = (ImageView) findViewById(IdentityViewIds.closeIcon);
        progressBar = (BrandedProgressBar) findViewById(IdentityViewIds.progress);
        // Tints the close icon's drawable with the configured close-icon color.
        DrawableCompat.setTint(closeIcon.getDrawable(), ContextCompat.getColor(this, ColorResources.closeIcon));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the presenter from createPresenter() can be obtained while the
        // base class creates.
        initPresenter();
        super.onCreate(savedInstanceState);
        setContentView(IdentityLayoutIds.consentsAcceptanceActivity);
        setupStatusBar();
        bindViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The presenter is told after the framework's own pause handling.
        getPresenter().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().onResume();
        // The action bar can be absent, depending on the theme, so it is checked before setting
        // the title.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(IdentityStringIds.consentsTitle);
        }
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled
    }


    /**
     * Called by the base class. It depends on component, which initPresenter sets before
     * super.onCreate.
     */
    @Override
    public ConsentsPresenter createPresenter() {
        return component.consentsPresenter();
    }

    @Override
    public void showLoading() {
        // The progress bar and the pager are shown one at a time, never together.
        progressBar.setVisibility(View.VISIBLE);
        pager.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        pager.setVisibility(View.VISIBLE);
    }

    @Override
    public void showConsents(List<Consent> consents) {
        // Uses the framework fragment manager because the adapter is built on android.app
        // fragments. Each call replaces all pages with a new adapter.
        ConsentsPagerAdapter adapter = new ConsentsPagerAdapter(getFragmentManager(), consents);
        pager.setAdapter(adapter);
    }

    @Override
    public void onAccepted() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Cancelling the dialog leaves the current page and the consent state unchanged.
     */
    @Override
    public void onConsentDialogCancelled() {
    }

    @Override
    public void showConsentDialog(String consentId, int page) {
        // The activity is passed as the ConsentDialogListener, which receives the dialog's
        // outcome.
        ConsentDialogFragment f = ConsentDialogFragment.newInstance(consentId, page, this);
        f.show(getSupportFragmentManager(), "tag");
    }

    @Override
    public void onConsentSaved(String consentId, int page) {
        Toasts.show(this, IdentityStringIds.consentSaved, Toast.LENGTH_SHORT);
        // Re-posts the saved dialog result as an accepted ConsentChange, so its subscribers handle
        // it the same way as a Yes tap on that page.
        eventBus.post(new ConsentChange(page, consentId, true));
    }

    @Override
    public void showConnectionError() {
        Toasts.show(this, IdentityStringIds.connectionError, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPage(int pageNumber) {
        // true makes the pager scroll smoothly to the page.
        pager.setCurrentItem(pageNumber, true);
    }

    @Override
    public void onConsentNotSaved() {
        Toasts.show(this, IdentityStringIds.consentsSkipped, Toast.LENGTH_SHORT);
    }

    @Override
    public void navigateAfterAccept() {
        // The config chooses between the full success display and a short toast.
        if (config.getShowBigSuccessTick()) {
            ConsentsHelper.showSuccess(this);
        } else {
            Toasts.show(this, IdentityStringIds.consentsAccepted, Toast.LENGTH_SHORT);
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation in this activity goes
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
