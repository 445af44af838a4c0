/*
 * Adapts a ReferFriendActivity to View.OnClickListener: create wraps the activity, and onClick
 * passes the clicked view to the activity's lambda$showNotFound$1$ReferFriendActivity method.
 */
package no.dravanor.loyaltyapp.components.referfriend;

import android.view.View;

final class ReferFriendClickListener implements View.OnClickListener {
    private final ReferFriendActivity activity;

    private ReferFriendClickListener(ReferFriendActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ReferFriendActivity activity) {
        return new ReferFriendClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.lambda$showNotFound$1$ReferFriendActivity(view);
    }
}
