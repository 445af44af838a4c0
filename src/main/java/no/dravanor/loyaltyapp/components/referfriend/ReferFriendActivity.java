/*
 * Shows the refer-a-friend campaign for the presenter that the ActivityComponent supplies.
 * onCreate builds and injects the component, inflates the layout and the status stub, applies the
 * theme colours and adds the two fragments; onResume asks the presenter to load. The presenter
 * answers through the ReferFriendViewState callbacks, which switch between the campaign, empty and
 * status panels with showOnly and pass campaign data to the friends counter and share link
 * fragments. The share link panel is handled on its own, shown from the stored registration flag
 * or by showShareSheet.
 */
package no.dravanor.loyaltyapp.components.referfriend;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.loyalty.client.core.ui.navigation.AuthPresenter;
import lib.android.common.core.mvp.BaseMvpActivity;
import no.dravanor.loyaltyapp.components.referfriend.api.rro.RafCampaignInfoRRO;
import no.dravanor.loyaltyapp.components.referfriend.api.rro.RafCampaignLinkRRO;
import no.dravanor.loyaltyapp.components.referfriend.di.ReferFriendComponentProvider;
import no.dravanor.loyaltyapp.components.referfriend.di.Supplier;
import no.dravanor.loyaltyapp.components.referfriend.di.component.ActivityComponent;
import no.dravanor.loyaltyapp.components.referfriend.di.component.ActivityComponentImpl;
import no.dravanor.loyaltyapp.components.referfriend.di.modules.ReferFriendActivityModule;
import no.dravanor.loyaltyapp.components.referfriend.friendscounter.FriendsCounterFragment;
import no.dravanor.loyaltyapp.components.referfriend.sharelink.ShareLinkFragment;

/**
 * The refer-a-friend screen: the campaign with the friends referred so far, the consent asked of a
 * member new to it, then the link to share. Guests are asked to log in.
 */
public class ReferFriendActivity extends BaseMvpActivity<ReferFriendViewState, ReferFriendView>
        implements ReferFriendViewState, Supplier<ActivityComponent> {

    /**
     * Filled in by component.injectActivity in onCreate, and read by showCampaign and showError.
     */
    ReferFriendPreferences preferences;
    AuthPresenter authPresenter;

    private ActivityComponent component;
    private View campaignWrapper;
    private View emptyWrapper;
    private View shareLinkContainer;
    private View status;

    /**
     * Hands out this screen's component through Supplier; it is null until onCreate builds it.
     */
    @Override
    public ActivityComponent get() {
        return component;
    }

    @Override
    public ReferFriendView createPresenter() {
        return component.getPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built and injected before super.onCreate, because createPresenter reads component and
        // would fail on null.
        component = ActivityComponentImpl.builder()
                .appModule(new ReferFriendActivityModule(this))
                .dependencies(ReferFriendComponentProvider.getComponent(getApplication()))
                .build();
        component.injectActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(ReferFriendLayoutIds.raf_full_screen);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        campaignWrapper = findViewById(ReferFriendIds.campaign_wrapper);
        emptyWrapper = findViewById(ReferFriendIds.empty_wrapper);
        shareLinkContainer = findViewById(R.id.share_link_container);
        // A ViewStub inflates only once and replaces itself, so the inflated status view is kept
        // for every later use.
        status = ((ViewStub) findViewById(ReferFriendIds.raf_status_stub)).inflate();
        findViewById(R.id.login_button).setOnClickListener(v -> getPresenter().loadIdentity());
        // Must run after the status stub is inflated, because applyTheme colours the status view.
        applyTheme();
        // Only on a fresh start: after recreation both fragment managers restore their fragments,
        // and adding them again would put a second copy in each container.
        if (savedInstanceState == null) {
            // The friends counter lives in the platform fragment manager and the share link in the
            // support one. showCampaign looks each one up in the same manager it was added to, so
            // moving either means changing both places.
            getFragmentManager().beginTransaction().add(R.id.friends_counter_container, new FriendsCounterFragment()).commit();
            getSupportFragmentManager().beginTransaction().add(R.id.share_link_container, new ShareLinkFragment()).commit();
        }
    }

    /** Colours the screen from the theme's RafTheme attributes. */
    private void applyTheme() {
        TypedArray theme = obtainStyledAttributes(ReferFriendStyleableIds.RafTheme);
        findViewById(R.id.raf_root).setBackgroundColor(theme.getColor(ReferFriendStyleableIds.RafTheme_raf_background, 0xFFFFFFFF));
        status.setBackgroundColor(theme.getColor(ReferFriendStyleableIds.RafTheme_raf_secondary, 0xFF1A237E));
        ((TextView) status.findViewById(R.id.status_message)).setTextColor(
                theme.getColor(ReferFriendStyleableIds.RafTheme_raf_on_secondary, 0xFFFFFFFF));
        theme.recycle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads, and the retry in showError reuses this same call.
        getPresenter().onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.action_consent, Menu.NONE, R.string.raf_consent_info);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_consent) {
            getPresenter().restoreConsent();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * After a call exactly one of the campaign, empty and status panels is visible; the share link
     * container is outside this set.
     */
    private void showOnly(View shown) {
        for (View view : new View[]{campaignWrapper, emptyWrapper, status}) {
            view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A null retry hides the try-again button and also clears its old listener, since
     * setOnClickListener(null) removes it.
     */
    private void showStatus(boolean progress, String message, View.OnClickListener retry) {
        showOnly(status);
        status.findViewById(R.id.status_progress).setVisibility(progress ? View.VISIBLE : View.GONE);
        TextView text = status.findViewById(R.id.status_message);
        text.setText(message);
        Button tryAgain = status.findViewById(ReferFriendIds.action_try_again);
        tryAgain.setVisibility(retry != null ? View.VISIBLE : View.GONE);
        tryAgain.setOnClickListener(retry);
    }

    @Override
    public void showProgress() {
        // Shows the spinner with no message or retry; showLoading shows the same.
        showStatus(true, null, null);
    }

    @Override
    public void showLoading() {
        showStatus(true, null, null);
    }

    @Override
    public void showError(Throwable e) {
        // The message comes from authPresenter, and try again reruns the presenter's onResume
        // load.
        showStatus(false, authPresenter.getErrorMessage(e), v -> getPresenter().onResume());
    }

    @Override
    public void showEmptyState() {
        showOnly(emptyWrapper);
    }

    @Override
    public void showNotFound() {
        showStatus(false, getString(R.string.raf_no_campaign), ReferFriendClickListener.create(this));
    }

    void lambda$showNotFound$1$ReferFriendActivity(View view) {
        getPresenter().onResume();
    }

    @Override
    public void showCampaign(RafCampaignInfoRRO campaignInfo, RafCampaignLinkRRO campaignLink) {
        // The description is rendered as HTML. The friends counter gets the campaign, and the
        // share link fragment gets both the campaign and the link.
        showOnly(campaignWrapper);
        ((TextView) findViewById(R.id.campaign_title)).setText(campaignInfo.campaign.title);
        ((TextView) findViewById(R.id.campaign_description)).setText(Html.fromHtml(campaignInfo.campaign.description));
        ((FriendsCounterFragment) getFragmentManager().findFragmentById(R.id.friends_counter_container)).showCampaign(campaignInfo);
        ShareLinkFragment shareLink = (ShareLinkFragment) getSupportFragmentManager().findFragmentById(R.id.share_link_container);
        shareLink.forwardCampaignInfo(campaignInfo);
        shareLink.forwardCampaignLink(campaignLink);
        // The share link is shown only for a registered member; otherwise it stays hidden until
        // showShareSheet.
        shareLinkContainer.setVisibility(preferences.isMemberRegistered() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showConsent(String consent, boolean shouldRegister) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.raf_consent_title)
                .setMessage(Html.fromHtml(consent));
        // With shouldRegister the member may accept, which calls onConsentAccepted, or decline
        // with no action. Otherwise the consent is only shown, with an OK button.
        if (shouldRegister) {
            dialog.setPositiveButton(R.string.raf_consent_accept, (d, which) -> getPresenter().onConsentAccepted())
                    .setNegativeButton(R.string.raf_consent_decline, null);
        } else {
            dialog.setPositiveButton(android.R.string.ok, null);
        }
        dialog.show();
    }

    @Override
    public void showShareSheet() {
        // Shows the share link whatever the stored registration flag says.
        shareLinkContainer.setVisibility(View.VISIBLE);
    }
}
