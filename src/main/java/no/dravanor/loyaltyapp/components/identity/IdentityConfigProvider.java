package no.dravanor.loyaltyapp.components.identity;

/**
 * The application hands the identity component its settings.
 */
public interface IdentityConfigProvider {

    /**
     * ConsentState.init casts the Application to this interface.
     */
    IdentityConfig identityConfig();
}
