/*
 * Shows referral campaign text and lets the user copy or share the referral link. Campaign data
 * arrives through forwardCampaignInfo and forwardCampaignLink, which hand it to the presenter, and
 * the presenter calls back into showCampaignInfo, copyLink and shareLink. Button taps reach the
 * presenter through the two click listener classes. The component is taken from the hosting
 * activity during onCreate and is then used to build the presenter.
 */
package no.dravanor.loyaltyapp.components.referfriend.sharelink;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import no.dravanor.loyaltyapp.components.referfriend.ReferFriendIds;
import no.dravanor.loyaltyapp.components.referfriend.StringIds;
import no.dravanor.loyaltyapp.components.referfriend.ViewIds;
import no.dravanor.loyaltyapp.components.referfriend.api.rro.RafCampaignInfoRRO;
import no.dravanor.loyaltyapp.components.referfriend.api.rro.RafCampaignLinkRRO;
import no.dravanor.loyaltyapp.components.referfriend.di.Supplier;
import no.dravanor.loyaltyapp.components.referfriend.di.component.ActivityComponent;
import shared.app.core.base.mvp.BasePresenterFragment;
import app.loyalty.client.core.ui.navigation.AuthPresenter;
import common.core.android.base.ui.util.Toasts;

public class ShareLinkFragment
    extends BasePresenterFragment<ShareLinkView, ShareLinkPresenter>
    implements ShareLinkView {

    private Button shareButton;
    private Button copyButton;
    private TextView titleView;
    private TextView descriptionView;

    private ActivityComponent component;

    /**
     * Package-visible so ShareLinkFragmentMembersInjector can assign it.
     */
    AuthPresenter tracker;

    /**
     * Listeners are attached as the views are found, so both button ids must exist in the inflated
     * layout or setOnClickListener fails on a null view.
     */
    private void bindViews(final View view) {
        shareButton = (Button)view.findViewById(ViewIds.shareButton);
        shareButton.setOnClickListener(ShareClickListener.create(this));
        copyButton = (Button)view.findViewById(ViewIds.copyButton);
        copyButton.setOnClickListener(CopyClickListener.create(this));
        titleView = (TextView)view.findViewById(ViewIds.title);
        descriptionView = (TextView)view.findViewById(ViewIds.description);
    }

    /**
     * Treats null and zero-length text alike, so fields the server leaves out keep the layout's
     * default text.
     */
    private boolean isNotEmpty(final String str) {
        return (str != null && !str.isEmpty());
    }

    @Override
    public ShareLinkPresenter createPresenter() {
        return component.getShareLinkPresenter();
    }

    /**
     * The component is fetched once from the hosting activity, which must implement Supplier and
     * supply an ActivityComponent; later calls reuse it and only repeat the injection.
     */
    protected void injectDependencies() {
        if (component == null) {
            component = (ActivityComponent) ((Supplier) getActivity()).get();
        }
        component.injectShareLink(this);
    }

    @Override
    public void copyLink(final String link) {
        final ClipboardManager clipboard = (ClipboardManager)
            getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null; only the link text is placed on the clipboard.
        final ClipData clip = ClipData.newPlainText(null, link);
        clipboard.setPrimaryClip(clip);
        Toasts.show(getActivity(), StringIds.linkCopied, Toast.LENGTH_SHORT);
    }

    @Override
    public void showCampaignInfo(final RafCampaignInfoRRO info) {
        // Each field is applied only when present, so missing text leaves the current text in
        // place.
        if (isNotEmpty(info.textBox.title)) {
            titleView.setText(info.textBox.title);
        }
        if (isNotEmpty(info.textBox.description)) {
            // The description is parsed as HTML markup rather than shown as plain text.
            descriptionView.setText(Html.fromHtml(info.textBox.description));
        }
        if (isNotEmpty(info.textBox.shareButton)) {
            shareButton.setText(info.textBox.shareButton);
        }
        if (isNotEmpty(info.textBox.copyButton)) {
            copyButton.setText(info.textBox.copyButton);
        }
    }

    /**
     * Called from outside the fragment with loaded data; a presenter must already exist when this
     * runs.
     */
    public void forwardCampaignInfo(final RafCampaignInfoRRO info) {
        getPresenter().onInfoLoaded(info);
    }

    public void forwardCampaignLink(final RafCampaignLinkRRO link) {
        getPresenter().onLinkLoaded(link);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Injection comes before super.onCreate because createPresenter reads the component that
        // injection sets.
        injectDependencies();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
        final LayoutInflater inflater,
        final ViewGroup container,
        final Bundle savedInstanceState) {

        // attachToRoot is false; the fragment framework adds the returned view to its container.
        final View view = inflater.inflate(ReferFriendIds.fragmentShareLink, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(
        final View view,
        final Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void shareLink(final String link) {
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The shared text is the localized prefix, one space, then the link.
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(StringIds.shareText) + " " + link);
        shareIntent.setType("text/plain");
        // A chooser is shown each time rather than a default sharing app.
        startActivity(Intent.createChooser(shareIntent, getString(StringIds.shareChooserTitle)));
    }
}
