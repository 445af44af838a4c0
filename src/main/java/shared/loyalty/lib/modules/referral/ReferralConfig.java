package shared.loyalty.lib.modules.referral;

/**
 * The settings of the referral module; the app sets none beyond their defaults.
 */
public final class ReferralConfig {
}
