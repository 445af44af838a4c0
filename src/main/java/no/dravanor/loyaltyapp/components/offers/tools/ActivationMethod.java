/*
 * Fixed set of three activation method constants that carry no data of their own.
 */
package no.dravanor.loyaltyapp.components.offers.tools;

public enum ActivationMethod {
    IMMEDIATE,
    NFC_AND_QR_CODE,
    QR_CODE
}
