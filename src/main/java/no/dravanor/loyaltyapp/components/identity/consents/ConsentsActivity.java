/*
 * Screen for viewing and changing consents as a form, driven by ConsentsPresenter2 through
 * ConsentsView. onCreate injects dependencies before super.onCreate, then sets up the drawer
 * toolbar, binds views and reads an optional consent id from the intent. onResume asks the
 * presenter to select that id, and the retry button repeats the same call. When profile data
 * arrives, showProfile builds the form into container and keeps it in consentsList, which is used
 * for field errors and by the save button. The view-state methods switch between progress,
 * content, placeholder and error areas. Completion, not-found and login-required all restart the
 * profile screen in a cleared task.
 */
package no.dravanor.loyaltyapp.components.identity.consents;

import lib.android.common.core.mvp.BaseMvpActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.lib.core.base.ui.navigation.MenuTitleFormatter;
import app.navigation.drawer.NavigationDrawerToggle;
import common.core.android.base.ui.util.Toasts;
import core.lib.android.common.presentation.transition.ViewTransitions;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import no.dravanor.loyaltyapp.components.identity.AnimationResources;
import no.dravanor.loyaltyapp.components.identity.ConsentsHelper;
import no.dravanor.loyaltyapp.components.identity.FormElements;
import no.dravanor.loyaltyapp.components.identity.LoginTextWatcher;
import no.dravanor.loyaltyapp.components.identity.ErrorDetails;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.IdentityLayoutIds;
import no.dravanor.loyaltyapp.components.identity.IdentityStringIds;
import no.dravanor.loyaltyapp.components.identity.IdentityViewIds;
import no.dravanor.loyaltyapp.components.identity.form.FormFactory;
import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator;
import no.dravanor.loyaltyapp.components.identity.di.ApplicationModule;
import no.dravanor.loyaltyapp.components.identity.di.HasComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.ConsentsComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.ConsentsComponentFactory;
import no.dravanor.loyaltyapp.components.identity.di.module.ActivityModule;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileActivity;

public class ConsentsActivity extends BaseMvpActivity<ConsentsView, ConsentsPresenter2> implements
        ConsentsView,
        HasComponent<ConsentsComponent> {

    /**
     * These four fields are set by injection in initPresenter and are null before it runs.
     */
    IdentityNavigator navigator;
    NavigationDrawerToggle toolbar;
    FormFactory viewFactory;
    IdentityConfig config;

    ViewGroup container;
    View progressContainer;
    View contentView;
    TextView errorText;
    View placeholderView;
    View errorView;
    TextView messageText;
    Button continueButton;
    Button saveButton;
    Button retryButton;

    /**
     * The same key is used for the launch intent extra and for saved instance state.
     */
    private static String consentIdKey = "consent_id";
    /**
     * Null until showProfile builds a form. showMessage and showFieldError dereference it, and the
     * save button hands it to the presenter.
     */
    FormElements consentsList;
    private ConsentsComponent component;

    /**
     * May be null when the activity is started without this extra; it is passed to the presenter
     * as is.
     */
    String consentId;

    private void bindViews() {
        container = (ViewGroup) findViewById(IdentityViewIds.container);
        progressContainer = findViewById(IdentityViewIds.progress);
        contentView = findViewById(IdentityViewIds.contentView);
        errorText = (TextView) findViewById(IdentityViewIds.errorText);
        placeholderView = findViewById(IdentityViewIds.placeholderView);
        errorView = findViewById(IdentityViewIds.errorView);
        messageText = (TextView) findViewById(IdentityViewIds.messageText);
        continueButton = (Button) findViewById(IdentityViewIds.continueButton);
        saveButton = (Button) findViewById(IdentityViewIds.saveButton);
        retryButton = (Button) findViewById(IdentityViewIds.retryButton);
        // The listeners keep the activity and look up the presenter only when clicked.
        continueButton.setOnClickListener(ContinueClickListener.create(this));
        retryButton.setOnClickListener(RetryClickListener.create(this));
        saveButton.setOnClickListener(SaveClickListener.create(this));
    }

    private void readConsentId() {
        // Without extras, consentId keeps its current value, which is null on a fresh start.
        if (getIntent().getExtras() != null) {
            consentId = getIntent().getExtras().getString(consentIdKey);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initPresenter();
        super.onCreate(savedInstanceState);
        // The layout id goes to the drawer toolbar helper. bindViews runs after this because the
        // views come from that layout.
        toolbar.setup(IdentityLayoutIds.consentsActivity);
        toolbar.setupToolbar(IdentityViewIds.toolbar);
        bindViews();
        readConsentId();
        // Relies on setupToolbar having installed an action bar.
        getSupportActionBar().setTitle(IdentityStringIds.consentsTitle);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate and before onResume, so a restored id replaces the one from the
        // intent before selectConsent uses it.
        if (savedInstanceState != null) {
            this.consentId = savedInstanceState.getString(consentIdKey);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        toolbar.syncState();
        // Runs on every resume, so coming back to the screen selects, and reloads, the consent
        // again.
        getPresenter().selectConsent(consentId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // A null id is not written. After restore, getString then also yields null.
        if (consentId != null) {
            outState.putString(consentIdKey, consentId);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return toolbar.handleMenuItem(item);
    }

    protected void initPresenter() {
        if (component == null) {
            ConsentsComponentFactory.Builder builder = ConsentsComponentFactory.builder();
            builder.applicationModule(ApplicationModule.create(getApplication()));
            builder.activityModule(new ActivityModule(this));
            component = builder.build();
        }
        component.inject(this);
    }

    @Override
    public ConsentsPresenter2 createPresenter() {
        return component.consentsPresenter2();
    }

    @Override
    public ConsentsComponent getComponent() {
        return component;
    }

    @Override
    public void showProfile(LoginTextWatcher<ProfilePersonalDetails> profilePersonalDetails) {
        // If the factory returns null, the save call is skipped but the content area is still
        // shown.
        consentsList = viewFactory.create(container, profilePersonalDetails);
        if (consentsList != null) {
            // The newly built form is handed to the presenter right after creation.
            getPresenter().saveConsents(consentsList);
        }
        showContent();
    }

    @Override
    public void showLoading(boolean isLoading) {
        errorView.setVisibility(View.GONE);
        // The cast assumes the progress view in the layout is a ProgressBar.
        MenuTitleFormatter.styleProgressBar((ProgressBar) progressContainer, this);
        ViewTransitions.showLoading(progressContainer, contentView, placeholderView);
    }

    @Override
    public void showNotFound() {
        openProfile();
    }

    public CharSequence getEmptyMessage() {
        return getString(IdentityStringIds.consentsEmpty);
    }

    @Override
    public void showError(Throwable throwable, boolean canRetry) {
        // On a load failure, the placeholder and the error text are shown, and the content,
        // progress and error areas are hidden.
        errorText.setText(getString(IdentityStringIds.consentsLoadError));
        errorText.setVisibility(View.VISIBLE);

        placeholderView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        progressContainer.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        Toasts.show(this, IdentityStringIds.consentsError, Toast.LENGTH_LONG);
    }

    @Override
    public void showMessage(String fieldName) {
        // Looks up the field by name. An unknown name returns null and nothing is shown. Requires
        // consentsList to be set.
        ErrorDetails errorView = consentsList.getField(fieldName);
        if (errorView != null) {
            Animation animation = AnimationUtils.loadAnimation(this, AnimationResources.fieldError);
            errorView.setAnimation(animation);
            errorView.show();
        }
    }

    @Override
    public void showFieldError(String fieldName, int strId) {
        // Like showMessage, but it first sets the field's message from the given string resource.
        ErrorDetails errorView = consentsList.getField(fieldName);
        if (errorView != null) {
            Animation animation = AnimationUtils.loadAnimation(this, AnimationResources.fieldError);
            errorView.setAnimation(animation);
            errorView.setMessage(getString(strId));
            errorView.show();
        }
    }

    @Override
    public void showErrorRes(int strId) {
        Toasts.show(this, strId, Toast.LENGTH_SHORT);
    }

    @Override
    public void showContent() {
        placeholderView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        progressContainer.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        placeholderView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        progressContainer.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // The error area is reused to show the empty-list message.
        messageText.setText(getEmptyMessage());
    }

    @Override
    public void showLoginRequired() {
        openProfile();
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        saveButton.setEnabled(enabled);
    }

    @Override
    public void showProgress(String message, boolean cancelable) {
        // Reuses showLoading for the progress state.
        showLoading(false);
    }

    @Override
    public void hideProgress() {
        progressContainer.setVisibility(View.GONE);
        // Ending progress also turns the save button back on.
        setSubmitEnabled(true);
    }

    @Override
    public void close() {
        navigator.close();
    }

    @Override
    public void onUpdateComplete() {
        // The config chooses between the full success display and a short toast. The profile
        // screen opens either way.
        if (config.getShowBigSuccessTick()) {
            ConsentsHelper.showSuccess(this);
        } else {
            Toasts.show(this, IdentityStringIds.consentsUpdated, Toast.LENGTH_SHORT);
        }
        openProfile();
    }

    private void openProfile() {
        final Intent intent = new Intent(this, ProfileActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so back from the profile
        // does not return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation here goes through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
