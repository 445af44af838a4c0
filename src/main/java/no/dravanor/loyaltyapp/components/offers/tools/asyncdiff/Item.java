/*
 * Base for adapter items whose identity across lists is an integer id.
 */
package no.dravanor.loyaltyapp.components.offers.tools.asyncdiff;

public abstract class Item {
    private final int id;

    public Item(int id) {
        this.id = id;
    }

    public final boolean hasSameId(Item other) {
        return this.id == other.id;
    }
}
