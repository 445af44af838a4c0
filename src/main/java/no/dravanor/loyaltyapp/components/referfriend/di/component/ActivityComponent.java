/*
 * Contract for the screen-level injector: it fills the refer-friend activity and the share-link
 * fragment, and hands out the ReferFriendView and ShareLinkPresenter built from its wiring.
 */
package no.dravanor.loyaltyapp.components.referfriend.di.component;

import no.dravanor.loyaltyapp.components.referfriend.ReferFriendActivity;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendView;
import no.dravanor.loyaltyapp.components.referfriend.sharelink.ShareLinkFragment;
import no.dravanor.loyaltyapp.components.referfriend.sharelink.ShareLinkPresenter;

public interface ActivityComponent {
    void injectShareLink(ShareLinkFragment fragment);
    ReferFriendView getPresenter();
    void injectActivity(ReferFriendActivity activity);

    ShareLinkPresenter getShareLinkPresenter();

}
