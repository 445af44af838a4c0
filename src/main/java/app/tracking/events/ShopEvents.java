/*
 * Declares shop events; calling or opening a shop carries its id, and opening the list does not.
 */
package app.tracking.events;

public interface ShopEvents extends EventSink {

    void callShop(String shopId);

    void openShopList();

    void openShop(String shopId);

}
