package core.base.shared.common.offers;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * The layouts of the offers list.
 */
public final class LayoutIds {
    /**
     * These are layout resource ids, to pass to a LayoutInflater, not view ids.
     */
    public static final int paginationLayout = R.layout.item_offers_pagination;
    public static final int offersRecyclerItem = R.layout.item_offer;
}
