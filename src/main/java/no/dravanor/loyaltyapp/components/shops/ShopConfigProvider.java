package no.dravanor.loyaltyapp.components.shops;

/**
 * Implemented by the Application that hands the shops screen its config.
 */
public interface ShopConfigProvider {
    /**
     * The application context is cast to this, so the Application must implement it.
     */
    ShopConfig shopConfig();
}
