/*
 * Reorders an RRO's consent map to follow its consentsOrder list and puts the result back with
 * setConsents. LinkedHashMap insertion order carries the sequence. Names from the order list come
 * first, in list order, and names with no matching consent are skipped. Consents the list does not
 * mention follow in their original relative order.
 */
package no.dravanor.loyaltyapp.components.identity.consents;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import no.dravanor.loyaltyapp.components.identity.api.rro.member_schema.MemberSchemaRRO;

public class ConsentsOrderer {

    private boolean isSameSize(LinkedHashMap<String, Object> consents, List<String> order) {
        return order.size() == consents.size();
    }

    /**
     * For each name, scans the map for an equal key, so the cost is order size times map size. A
     * name repeated in the order re-puts the same key, which keeps its first position.
     */
    private void copyInOrder(LinkedHashMap<String, Object> original, List<String> order, LinkedHashMap<String, Object> result) {
        for (String name : order) {
            for (Map.Entry<String, Object> consent : original.entrySet()) {
                if (consent.getKey().equals(name)) {
                    result.put(consent.getKey(), consent.getValue());
                    break;
                }
            }
        }
    }

    public void orderConsents(MemberSchemaRRO rro) {
        // A null or empty order leaves the map untouched rather than replacing it. Otherwise
        // getConsents() must be non-null.
        if (rro.getConsentsOrder() == null || rro.getConsentsOrder().isEmpty()) {
            return;
        }
        LinkedHashMap<String, Object> newConsents = new LinkedHashMap<>();
        // Equal sizes take the order alone only when it names every consent.
        if (isSameSize(rro.getConsents(), rro.getConsentsOrder()) && rro.getConsentsOrder().containsAll(rro.getConsents().keySet())) {
            copyInOrder(rro.getConsents(), rro.getConsentsOrder(), newConsents);
        } else {
            // copy in order first
            copyInOrder(rro.getConsents(), rro.getConsentsOrder(), newConsents);
            // now copy the rest
            for (Map.Entry<String, Object> consent : rro.getConsents().entrySet()) {
                // A key already copied with a null value also passes this test, but re-putting it
                // keeps its position.
                if (newConsents.get(consent.getKey()) == null) {
                    newConsents.put(consent.getKey(), consent.getValue());
                }
            }
        }

        rro.setConsents(newConsents);
    }
}
