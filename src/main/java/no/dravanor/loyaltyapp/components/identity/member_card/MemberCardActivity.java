/*
 * Shows the member card: name, date, and either an email or a card number with a matching icon, or
 * an empty state when the presenter finds no identity data. onCreate builds a Dagger component
 * that injects the drawer toggle, navigator and config, then binds the views and asks the
 * presenter to load; the presenter answers through the MemberCardView methods. A new intent loads
 * the card again, and onResume reports a possible card change. The action button goes through the
 * presenter's goBack to navigateBack, which closes the screen via the navigator.
 */
package no.dravanor.loyaltyapp.components.identity.member_card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import lib.android.common.core.mvp.BaseMvpActivity;
import app.navigation.drawer.NavigationDrawerToggle;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import no.dravanor.loyaltyapp.components.identity.DrawableResources;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.IdentityLayoutIds;
import no.dravanor.loyaltyapp.components.identity.IdentityStringIds;
import no.dravanor.loyaltyapp.components.identity.IdentityViewIds;
import no.dravanor.loyaltyapp.components.identity.api.IdentityCardData;
import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator;
import no.dravanor.loyaltyapp.components.identity.di.ApplicationModule;
import no.dravanor.loyaltyapp.components.identity.di.component.DaggerMemberCardComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.MemberCardComponent;
import no.dravanor.loyaltyapp.components.identity.di.module.ActivityModule;

public class MemberCardActivity extends BaseMvpActivity<MemberCardView, MemberCardPresenterContract> implements MemberCardView {
    /**
     * Holds the card number for MSISDN contacts and the email address for EMAIL contacts.
     */
    TextView cardNumberView;

    TextView titleView;
    TextView dateView;
    TextView headerView;
    Button actionButton;
    ImageView logoView;
    View contentView;
    View emptyView;
    /**
     * Package-private because MemberCardActivityMembersInjector writes these fields directly; null
     * until injectComponent runs.
     */
    IdentityConfig identityInfo;
    NavigationDrawerToggle navigationDelegate;
    IdentityNavigator navigator;

    /**
     * Read by createPresenter, so it must be built before the presenter is first requested.
     */
    private MemberCardComponent component;

    final void onActionClick() {
        getPresenter().goBack();
    }

    @Override
    public MemberCardPresenterContract createPresenter() {
        return component.presenter();
    }

    public CharSequence getEmptyStateTitle() {
        return getString(IdentityStringIds.message_guest_state);
    }

    protected void injectComponent() {
        DaggerMemberCardComponent.Builder builder = DaggerMemberCardComponent.builder();
        builder.applicationModule(ApplicationModule.create(getApplication()));
        builder.activityModule(new ActivityModule(this));
        component = builder.build();
        component.inject(this);
    }

    @Override
    public void showContent() {
        emptyView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDate(Date date) {
        // The pattern comes from the injected config and uses the default locale; a null date
        // shows "-".
        DateFormat dateFormat = new SimpleDateFormat(identityInfo.getUiDateFormat(), Locale.getDefault());
        dateView.setText(date == null ? "-" : dateFormat.format(date));
    }

    @Override
    public void showEmail(String email) {
        // The email reuses the card-number text view; only the icon tells the two contact kinds
        // apart.
        cardNumberView.setText(email);
        logoView.setImageResource(DrawableResources.ic_email);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void navigateBack() {
        navigator.close();
    }

    @Override
    public void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);

        titleView.setText(getEmptyStateTitle());
    }

    @Override
    public void showName(String name) {
        headerView.setText(name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first: createPresenter reads component and the next lines use
        // navigationDelegate, so both must be set before super.onCreate or getPresenter can reach
        // them.
        injectComponent();
        super.onCreate(savedInstanceState);
        // Views are bound only after the toggle receives the layout id.
        navigationDelegate.setup(IdentityLayoutIds.activityMemberCard);
        navigationDelegate.setupToolbar(IdentityViewIds.toolbar);
        bindViews();
        getPresenter().loadCard();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current before the card is loaded again.
        setIntent(intent);
        getPresenter().loadCard();
    }

    private void bindViews() {
        contentView = findViewById(IdentityViewIds.memberCardContent);
        headerView = (TextView) findViewById(IdentityViewIds.memberName);
        dateView = (TextView) findViewById(IdentityViewIds.memberDate);
        cardNumberView = (TextView) findViewById(IdentityViewIds.memberCardNumber);
        logoView = (ImageView) findViewById(IdentityViewIds.memberCardIcon);

        emptyView = findViewById(IdentityViewIds.memberCardEmpty);
        titleView = (TextView) findViewById(IdentityViewIds.memberCardEmptyTitle);

        actionButton = (Button) findViewById(IdentityViewIds.memberCardButton);
        actionButton.setOnClickListener(v -> onActionClick());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the first chance at a menu item; otherwise default activity
        // handling runs.
        return navigationDelegate.handleMenuItem(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        navigationDelegate.syncState();
        // MemberCardBasePresenter ignores this call, while MemberCardPresenter reloads only when
        // identity data exists.
        getPresenter().onCardChanged();

        getSupportActionBar().setTitle(IdentityStringIds.member_card_title);
    }

    @Override
    public void showMsisdn(IdentityCardData cardData) {
        // Takes the whole card data but shows only its card number, with the phone icon.
        cardNumberView.setText(cardData.getCardNumber());
        logoView.setImageResource(DrawableResources.ic_phone);
    }
}
