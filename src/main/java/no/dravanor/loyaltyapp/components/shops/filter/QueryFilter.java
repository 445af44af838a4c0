package no.dravanor.loyaltyapp.components.shops.filter;

import java.util.Locale;

import no.dravanor.loyaltyapp.components.shops.model.Shop;

/**
 * Passes the shops whose name contains the query, ignoring case; an empty query passes all.
 */
public class QueryFilter {
    private String query = "";

    public final void setQuery(String query) {
        // The query is trimmed and lowercased once here, so matches uses it as is, and null counts
        // as empty.
        this.query = query == null ? "" : query.trim().toLowerCase(Locale.getDefault());
    }

    protected final String getQuery() {
        return query;
    }

    public boolean matches(Shop shop) {
        return query.isEmpty() || shop.getName().toLowerCase(Locale.getDefault()).contains(query);
    }
}
