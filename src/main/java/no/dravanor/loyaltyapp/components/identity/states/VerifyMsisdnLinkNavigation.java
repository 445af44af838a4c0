package no.dravanor.loyaltyapp.components.identity.states;

import no.dravanor.loyaltyapp.components.identity.api.IdentityTag;

/**
 * Tag for the MSISDN verification deep link state.
 */
public final class VerifyMsisdnLinkNavigation implements IdentityTag {
}
