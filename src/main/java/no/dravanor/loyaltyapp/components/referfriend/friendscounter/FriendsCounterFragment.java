/*
 * Shows how many referred friends count toward a campaign's stamp card, using a stamp card widget
 * and two formatted text lines. Views are looked up in onViewCreated, so showCampaign and
 * showStampCard may only be called after the view exists.
 */
package no.dravanor.loyaltyapp.components.referfriend.friendscounter;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import no.dravanor.loyaltyapp.components.referfriend.api.rro.RafCampaignInfoRRO;
import no.dravanor.loyaltyapp.components.referfriend.ViewIds;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendIds;
import no.dravanor.loyaltyapp.components.referfriend.StringIds;
import no.dravanor.loyaltyapp.components.referfriend.widgets.StampCardView;

public class FriendsCounterFragment extends Fragment {
    private StampCardView stampCardView;
    private TextView countText, descriptionText;

    private void bindViews(View view) {
        stampCardView = view.findViewById(ViewIds.stampCardView);
        countText = view.findViewById(ViewIds.countText);
        descriptionText = view.findViewById(ViewIds.descriptionText);
    }

    public void showCampaign(RafCampaignInfoRRO rro) {
        // max becomes the total stamp count and count the collected one. stampCard and both
        // Integers must be non-null, because unboxing a null throws NullPointerException.
        showStampCard(rro.stampCard.max, rro.stampCard.count);
    }

    public void showStampCard(int stampCount, int collectedStamps) {
        stampCardView.setStamps(stampCount, collectedStamps);
        // Both strings receive the collected number first and the total second; for example, count
        // 2 and max 5 give the arguments (2, 5).
        countText.setText(getString(StringIds.friendsCount, collectedStamps, stampCount));
        descriptionText.setText(getString(StringIds.friendsDescription, collectedStamps, stampCount));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(ReferFriendIds.friendsCounterFragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }
}
