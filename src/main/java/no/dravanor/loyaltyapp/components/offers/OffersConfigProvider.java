package no.dravanor.loyaltyapp.components.offers;

/**
 * Implemented by the Application that hands the offers screens their config.
 */
public interface OffersConfigProvider {
    AppConfig offersConfig();
}
