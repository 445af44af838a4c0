/*
 * Screen opened from an MSISDN verification link: it reads the msisdn and token extras and hands
 * them to a presenter built from a Dagger component. The presenter then runs the verification on
 * each resume and on each tap of the submit button. It drives the activity back through the view
 * methods: it switches between the content and error layouts, shows toasts, and on success opens
 * the next step. After that, navigateAfterResult starts a post-authentication intent or the
 * launcher and finishes. initComponent runs before super.onCreate so that the injected fields and
 * the component already exist when the presenter is requested.
 */
package no.dravanor.loyaltyapp.components.identity.states;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.HashMap;
import java.util.Objects;

import javax.inject.Inject;

import lib.android.common.core.mvp.BaseMvpActivity;
import common.core.android.base.ui.util.Toasts;
import no.dravanor.loyaltyapp.components.identity.ConsentsHelper;
import no.dravanor.loyaltyapp.components.identity.DrawableResources;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.IdentityLayoutIds;
import no.dravanor.loyaltyapp.components.identity.IdentityStringIds;
import no.dravanor.loyaltyapp.components.identity.IdentityViewIds;
import no.dravanor.loyaltyapp.components.identity.LauncherNavigator;
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationIntentInterceptor;
import no.dravanor.loyaltyapp.components.identity.di.ApplicationModule;
import no.dravanor.loyaltyapp.components.identity.di.HasComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.DaggerMagicLinkComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.MagicLinkComponent;
import no.dravanor.loyaltyapp.components.identity.di.module.ActivityModule;
import no.dravanor.loyaltyapp.components.identity.login.BitmapDrawableFactory;

/**
 * Handles the MSISDN verification deep link.
 */
public final class VerifyMsisdnLinkActivity extends BaseMvpActivity<VerifyMsisdnLinkView, VerifyMsisdnLinkPresenter>
        implements HasComponent<MagicLinkComponent>, VerifyMsisdnLinkView {

    @Inject
    public PostAuthenticationIntentInterceptor postAuthenticationInterceptor;

    @Inject
    public LauncherNavigator launcherNavigator;

    @Inject
    public IdentityConfig config;

    /**
     * Created lazily by findViewCached and keyed by the boxed view id; it holds the View found for
     * that id.
     */
    private HashMap viewCache;

    /**
     * Built once by initComponent and then reused by createPresenter and getComponent; it stays
     * null until onCreate runs.
     */
    private MagicLinkComponent component;

    /**
     * onCreate turns both credentials into non-null strings, so an absent extra becomes an empty
     * string.
     */
    public String msisdn;
    public String token;

    private final String msisdnExtraKey = "msisdn";
    private final String tokenExtraKey = "token";

    /**
     * Finish activity with result.
     *
     * @param result code.
     */
    private void finishWithResult(int result) {
        setResult(result);
        finish();
    }

    private Intent getPostAuthenticationIntent() {
        // If the launching intent carries no such extra, null is passed to the interceptor;
        // navigateAfterResult treats a null result as having no follow-up screen.
        Intent storedIntent = getIntent().getParcelableExtra("no.dravanor.loyaltyapp.post_authentication_intent");
        return this.postAuthenticationInterceptor.intercept(storedIntent);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes view inflation through ViewPump's interceptors for this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // createPresenter throws on a null component, so the component is built and the fields
        // injected before the base class gets the chance to request the presenter.
        initComponent();
        super.onCreate(savedInstanceState);

        setContentView(IdentityLayoutIds.activityVerifyMsisdnLink);

        Bundle extras = getIntent().getExtras();
        this.msisdn = extras != null ? extras.getString(msisdnExtraKey) : null;
        // Missing extras or a missing key leave msisdn null at this point, so it is replaced with
        // an empty string; the token below is handled the same way.
        this.msisdn = msisdn == null ? "" : msisdn;

        Bundle tokenExtras = getIntent().getExtras();
        this.token = tokenExtras != null ? tokenExtras.getString(tokenExtraKey) : null;
        this.token = token == null ? "" : token;

        findViewCached(IdentityViewIds.submitButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Each tap re-runs the same verification that onResume triggers.
                getPresenter().submitVerification();
            }
        });

        setContentBackground();

        // The credentials are set here, before onResume, so the first submitVerification that
        // onResume triggers already has them.
        getPresenter().setCredentials(msisdn, token);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation opens the launcher and does not finish this activity.
                launcherNavigator.openLauncher();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onResume() {
        super.onResume();

        getPresenter().onResume();
    }

    @Override
    public VerifyMsisdnLinkPresenter createPresenter() {
        MagicLinkComponent component = Objects.requireNonNull(this.component);
        return Objects.requireNonNull(component.getPresenter());
    }

    private void initComponent() {
        if (this.component == null) {
            DaggerMagicLinkComponent.Builder builder = DaggerMagicLinkComponent.builder();
            builder.applicationModule(ApplicationModule.create(getApplication()));
            builder.activityModule(new ActivityModule(this));
            this.component = builder.build();
        }

        // Injection runs on every call, even when the component was already built.
        Objects.requireNonNull(this.component).inject(this);
    }

    /**
     * Returns the view with the given id, caching lookups.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // A null lookup result is stored too, but it reads back as null, so the next call does a
        // fresh findViewById.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MagicLinkComponent getComponent() {
        return this.component;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showContentView() {
        LinearLayout contentView = (LinearLayout)this.findViewCached(IdentityViewIds.contentView);
        contentView.setVisibility(View.VISIBLE);
        LinearLayout errorView = (LinearLayout)this.findViewCached(IdentityViewIds.errorView);
        errorView.setVisibility(View.GONE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showToastError() {
        Toasts.show(this, IdentityStringIds.errorMissingVerificationData, Toast.LENGTH_SHORT);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showErrorView(Throwable error) {
        LinearLayout contentView = (LinearLayout)this.findViewCached(IdentityViewIds.contentView);
        contentView.setVisibility(View.GONE);
        LinearLayout errorView = (LinearLayout)this.findViewCached(IdentityViewIds.errorView);
        errorView.setVisibility(View.VISIBLE);
    }

    private void setContentBackground() {
        Drawable backgroundDrawable = null;
        try {
            backgroundDrawable = ContextCompat.getDrawable(this, DrawableResources.background);
            // A plain bitmap is rebuilt through BitmapDrawableFactory with bottom gravity,
            // horizontal fill and vertical clipping; other drawable types are used unchanged.
            if (backgroundDrawable instanceof BitmapDrawable) {
                Bitmap bm = ((BitmapDrawable) backgroundDrawable).getBitmap();
                backgroundDrawable = BitmapDrawableFactory.createDrawable(getResources(), bm,
                        "bottom|fill_horizontal|clip_vertical");
            }
        } catch (Resources.NotFoundException e) {
            // A missing resource is only logged, and backgroundDrawable stays null.
            e.printStackTrace();
        } finally {
            // This runs whether or not the lookup failed, so a failed lookup clears the content
            // view's background.
            findViewById(IdentityViewIds.contentView).setBackground(backgroundDrawable);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void openNextStep() {
        // With the flag set, the consents screen is started; otherwise a toast is the only
        // confirmation. In both cases the presenter calls finishWithSuccess right afterwards.
        if (this.config.getShowBigSuccessTick()) {
            ConsentsHelper.openConsents(this);
        } else {
            Toasts.show(this, IdentityStringIds.msisdnVerified, Toast.LENGTH_SHORT);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void finishWithSuccess() {
        // Result 2 is one of the three codes that navigateAfterResult accepts, so a stored
        // post-authentication intent gets started.
        navigateAfterResult(2);
    }

    private void navigateAfterResult(int result) {
        // Only 2, 3 and 4 pass; any other code skips the post-authentication intent.
        boolean resultOk = result == (2) || result == (3) || result == (4);
        Intent postAuthenticationIntent = getPostAuthenticationIntent();
        if (resultOk && postAuthenticationIntent != null) {
            startActivity(postAuthenticationIntent);
        } else {
            // When there is no follow-up intent, the launcher opens only if this activity is the
            // task root; otherwise finishing reveals the activity beneath it in the task.
            if (this.isTaskRoot()) {
                launcherNavigator.openLauncher();
            }
        }

        // Reached in every branch, after any navigation has been started.
        finishWithResult(result);
    }
}
