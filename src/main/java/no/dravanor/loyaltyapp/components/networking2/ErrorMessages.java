/*
 * Holds string resource ids, not texts, for request failure messages; resolve them with getString.
 */
package no.dravanor.loyaltyapp.components.networking2;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * String resources for the messages of failed requests.
 */
public final class ErrorMessages {
    /**
     * Each value is an R.string id, so it can change between builds and should not be stored.
     */
    public static final int defaultError = R.string.error_default;
    public static final int serverError = R.string.error_server;
    public static final int unauthorizedError = R.string.error_unauthorized;
    public static final int notFoundError = R.string.error_not_found;
    public static final int networkError = R.string.error_network;
}
