/*
 * Copy-button click handler that looks up the fragment's presenter at click time, so whichever
 * presenter the fragment holds when tapped receives the event.
 */
package no.dravanor.loyaltyapp.components.referfriend.sharelink;

import android.view.View;

final class CopyClickListener implements View.OnClickListener {

    private final ShareLinkFragment fragment;

    private CopyClickListener(final ShareLinkFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final ShareLinkFragment fragment) {
        return new CopyClickListener(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.getPresenter().onCopyClicked();
    }
}
