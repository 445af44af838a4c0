package no.dravanor.loyaltyapp.components.networking2;

/**
 * A request that failed for lack of a network connection.
 */
public class NetworkException extends RuntimeException {
}
