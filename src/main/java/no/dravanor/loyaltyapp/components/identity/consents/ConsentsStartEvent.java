package no.dravanor.loyaltyapp.components.identity.consents;

/**
 * Posted when the member starts answering the consents on the overview page.
 */
public final class ConsentsStartEvent {
}
