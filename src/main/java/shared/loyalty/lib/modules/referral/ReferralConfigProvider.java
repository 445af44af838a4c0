package shared.loyalty.lib.modules.referral;

/**
 * Implemented by the Application that hands the referral module its config.
 */
public interface ReferralConfigProvider {
    /**
     * Called on the Application object, so its class must implement this.
     */
    ReferralConfig referralConfig();
}
