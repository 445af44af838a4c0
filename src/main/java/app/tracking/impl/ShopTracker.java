/*
 * Reports shop-list and single-shop events to one DmpTracker. Opening or calling a shop sends its
 * id under shop_id, and opening the list sends a bare name. flush forwards.
 */
package app.tracking.impl;

import kotlin.jvm.internal.Intrinsics;
import app.tracking.events.ShopEvents;

import no.dravanor.loyaltyapp.components.dmp.tracker.DmpProperties;
import no.dravanor.loyaltyapp.components.dmp.tracker.DmpTracker;

public final class ShopTracker implements ShopEvents {
    private final DmpTracker tracker;

    public ShopTracker(DmpTracker tracker) {
        Intrinsics.checkParameterIsNotNull(tracker, "tracker");
        this.tracker = tracker;
    }

    @Override
    public void callShop(String shopId) {
        // A null id throws here before any properties are built, so nothing is tracked for it.
        Intrinsics.checkParameterIsNotNull(shopId, "shopId");
        DmpTracker dmpTracker = this.tracker;
        DmpProperties properties = new DmpProperties();
        properties.put("shop_id", shopId);
        dmpTracker.track("shop:call", properties);
    }

    @Override
    public void openShopList() {
        this.tracker.track("shop_list:open");
    }

    @Override
    public void openShop(String shopId) {
        Intrinsics.checkParameterIsNotNull(shopId, "shopId");
        DmpTracker dmpTracker = this.tracker;
        DmpProperties properties = new DmpProperties();
        properties.put("shop_id", shopId);
        dmpTracker.track("shop:open", properties);
    }

    @Override
    public void flush() {
        this.tracker.flush();
    }
}
