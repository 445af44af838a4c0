package no.dravanor.loyaltyapp.components.identity.consents;

/**
 * One consent as its page shows it: the consent id, a title, the text, an optional longer
 * explanation, and the labels of its two answers.
 */
public final class Consent {
    /**
     * Every field is final and set once in the constructor, so a Consent never changes after it is
     * built.
     */
    public final String id;
    public final String title;
    public final String description;
    public final String info;
    public final String yesText;
    public final String noText;

    public Consent(String id, String title, String description, String info, String yesText, String noText) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.info = info;
        this.yesText = yesText;
        this.noText = noText;
    }
}
