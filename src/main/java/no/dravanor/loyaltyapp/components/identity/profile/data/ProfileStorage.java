package no.dravanor.loyaltyapp.components.identity.profile.data;

import no.dravanor.loyaltyapp.components.identity.api.rro.UserRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.member_schema.MemberSchemaRRO;

/**
 * The member and member schema loaded last by the profile screen, which its forms show.
 */
public final class ProfileStorage {
    private UserRRO user;
    private MemberSchemaRRO schema;

    /**
     * Replaces both at once, so the user and the schema always come from the same save.
     */
    public void save(UserRRO user, MemberSchemaRRO schema) {
        this.user = user;
        this.schema = schema;
    }

    public UserRRO getUser() {
        return user;
    }

    public MemberSchemaRRO getSchema() {
        return schema;
    }

    /**
     * Both getters give null after this, as they do before the first save.
     */
    public void clear() {
        user = null;
        schema = null;
    }
}
