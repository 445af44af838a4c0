/*
 * Checks that orderConsents rearranges a schema's consents map to follow its consents_order list.
 * The helper parses the JSON with Gson, orders the parsed object in place and returns its key
 * order.
 */
package no.dravanor.loyaltyapp.components.identity.consents;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import java.util.List;

import org.junit.Test;

import no.dravanor.loyaltyapp.components.identity.api.rro.member_schema.MemberSchemaRRO;

public class ConsentsOrdererTest {

    private static List<String> ordered(String schema) {
        MemberSchemaRRO rro = new Gson().fromJson(schema, MemberSchemaRRO.class);
        new ConsentsOrderer().orderConsents(rro);
        // keySet order is the map's iteration order, so the copy captures the result of the
        // reordering.
        return List.copyOf(rro.getConsents().keySet());
    }

    @Test
    public void consentsAreListedInTheSchemasOrderAndNoneIsDropped() {
        // The order names all three ids, so the keys come out as sms, terms, email instead of the
        // JSON's terms, email, sms.
        assertEquals(List.of("sms", "terms", "email"),
                ordered("{\"consents\":{\"terms\":{},\"email\":{},\"sms\":{}},\"consents_order\":[\"sms\",\"terms\",\"email\"]}"));
        // an order as long as the consents, naming one twice, still lists the one it leaves out
        assertEquals(List.of("sms", "terms", "email"),
                ordered("{\"consents\":{\"terms\":{},\"email\":{},\"sms\":{}},\"consents_order\":[\"sms\",\"terms\",\"sms\"]}"));
    }
}
