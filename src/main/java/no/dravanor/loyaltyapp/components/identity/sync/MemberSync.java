/*
 * Copies the email and msisdn properties of a profile into the session.
 */
package no.dravanor.loyaltyapp.components.identity.sync;

import java.util.Map;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.api.rro.ProfileRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.member_schema.MemberSchemaRRO;
import no.dravanor.loyaltyapp.components.identity.profiledata.ProfileData;

/**
 * Brings the session's copy of the member's contact details in line with the profile.
 */
public final class MemberSync {
    private final Authenticator session;

    public MemberSync(Authenticator session) {
        this.session = session;
    }

    public void sync(MemberSchemaRRO memberSchema, ProfileRRO profile, ProfileData profileData) {
        Map<String, Object> properties = profile.getProperties();
        // Each value is cast to String, so a value of another type throws ClassCastException; a
        // missing key passes null to the setter.
        session.setEmail((String) properties.get("email"));
        session.setMsisdn((String) properties.get("msisdn"));
    }
}
