package no.dravanor.loyaltyapp.components.referfriend;

/**
 * Exposes view and layout ids from R under stable names for this feature.
 */
public final class ReferFriendIds {
    public static final int action_try_again = R.id.action_try_again;
    public static final int campaign_wrapper = R.id.campaign_wrapper;
    public static final int empty_wrapper = R.id.empty_wrapper;
    public static final int raf_status_stub = R.id.raf_status_stub;
    public static final int fragmentShareLink = R.layout.fragment_share_link;
    public static final int friendsCounterFragment = R.layout.fragment_friends_counter;
}
