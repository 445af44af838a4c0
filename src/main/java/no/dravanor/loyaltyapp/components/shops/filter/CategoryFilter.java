/*
 * Decides whether a shop shares at least one category with the current selection. An empty
 * selection lets every shop through.
 */
package no.dravanor.loyaltyapp.components.shops.filter;

import java.util.Collections;
import java.util.List;

import no.dravanor.loyaltyapp.components.shops.model.Shop;

public final class CategoryFilter {
    private List<String> selectedCategories = Collections.emptyList();

    public final void setSelectedCategories(List<String> list) {
        this.selectedCategories = list;
    }

    /**
     * Example: with [food] selected, a shop with [food, gifts] matches and a shop with [gifts]
     * does not. Once anything is selected, a shop with null or empty categories never matches.
     */
    public boolean matches(Shop shop) {
        if (!selectedCategories.isEmpty()) {
            if (shop.getCategories() == null)
                return false;

            if (shop.getCategories().isEmpty() || Collections.disjoint(selectedCategories, shop.getCategories())) {
                return false;
            }
        }

        return true;
    }
}
