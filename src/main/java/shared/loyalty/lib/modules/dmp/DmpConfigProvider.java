package shared.loyalty.lib.modules.dmp;

import no.dravanor.loyaltyapp.components.dmp.tracker.DmpConfig;

/**
 * Implemented by the Application that hands the DMP tracker its config.
 */
public interface DmpConfigProvider {
    /**
     * AnalyticsInitializer casts the Application to this; an Application without it throws
     * ClassCastException.
     */
    DmpConfig dmpConfig();
}
