/*
 * Value object for one consent answer: the pager page it came from, the consent id, and whether it
 * was accepted.
 */
package no.dravanor.loyaltyapp.components.identity.consents;

public class ConsentChange {

    public int page;
    public String consentId;
    public boolean accepted;


    public ConsentChange(int page, String consentId, boolean accepted) {
        this.page = page;
        this.consentId = consentId;
        this.accepted = accepted;
    }
}
