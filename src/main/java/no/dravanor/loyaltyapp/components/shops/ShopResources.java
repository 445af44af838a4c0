/*
 * Gathers the shop list's drawable, string and layout resource ids as constants, read by the
 * adapter, the activity and ShopInfoFormatter.
 */
package no.dravanor.loyaltyapp.components.shops;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * The drawables and texts of the shop list.
 */
public final class ShopResources {
    public static final int callIconEnabled = R.drawable.ic_call_enabled;
    public static final int callIconDisabled = R.drawable.ic_call_disabled;
    public static final int logoPlaceholder = R.drawable.shop_logo_placeholder;
    public static final int phoneFormat = R.string.shop_phone_format;
    public static final int layoutShop = R.layout.item_shop;
    public static final int layoutCategoryFilter = R.layout.item_category_filter;
    public static final int layoutShops = R.layout.activity_shop_collection;
    /**
     * Shown as a long toast when loading shops or saving a favourite fails.
     */
    public static final int loadError = R.string.shops_load_error;
}
