package no.dravanor.loyaltyapp.components.identity;

import no.dravanor.loyaltyapp.components.identity.api.IdentityInfo;

/**
 * Work run with the session once a member is signed in.
 */
public interface PostAuthenticationOperation {

    void execute(IdentityInfo session);
}
