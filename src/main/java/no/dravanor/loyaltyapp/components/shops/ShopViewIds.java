/*
 * Gathers the view ids of the shop rows, the filter row and the shop screen as constants under one
 * class.
 */
package no.dravanor.loyaltyapp.components.shops;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * The views of the shop list's rows and screen.
 */
public final class ShopViewIds {
    public static final int ib_favourite = R.id.ib_favourite;
    public static final int header = R.id.header;
    public static final int details = R.id.details;
    public static final int position = R.id.position;
    public static final int opening_hours = R.id.opening_hours;
    public static final int call = R.id.call;
    public static final int shop_logo = R.id.shop_logo;
    public static final int filter_button = R.id.filter_button;
    public static final int ib_favourite_filter = R.id.ib_favourite_filter;
    public static final int expandable_container = R.id.expandable_container;
    public static final int chip_group = R.id.chip_group;
    public static final int clear_filters_button = R.id.clear_filters_button;
    /**
     * The last three belong to the screen itself: the activity sets up its toolbar, shop list and
     * search from them.
     */
    public static final int toolbar = R.id.toolbar;
    public static final int shop_list = R.id.shop_list;
    public static final int search = R.id.search;
}
