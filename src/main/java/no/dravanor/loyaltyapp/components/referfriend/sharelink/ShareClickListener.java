/*
 * Share-button click handler that looks up the fragment's presenter at click time, so whichever
 * presenter the fragment holds when tapped receives the event.
 */
package no.dravanor.loyaltyapp.components.referfriend.sharelink;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {

    private final ShareLinkFragment fragment;

    private ShareClickListener(final ShareLinkFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final ShareLinkFragment fragment) {
        return new ShareClickListener(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.getPresenter().onShareClicked();
    }
}
