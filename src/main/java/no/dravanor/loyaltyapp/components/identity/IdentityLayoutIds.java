/*
 * Gathers the layout resource ids of the identity screens, fragments and dialogs under constant
 * names.
 */
package no.dravanor.loyaltyapp.components.identity;

/**
 * The layouts of the identity screens.
 */
public final class IdentityLayoutIds {
    public static final int activity_login = R.layout.activity_login;
    /**
     * Some constant names differ from their resource names, such as consentsActivity for
     * activity_consents. When renaming a layout, search for the resource name.
     */
    public static final int consentsActivity = R.layout.activity_consents;
    public static final int activityVerifyMsisdnLink = R.layout.activity_verify_msisdn_link;
    public static final int activity_magic_link = R.layout.activity_magic_link;
    public static final int activity_registration_with_link = R.layout.activity_registration_with_link;
    public static final int activity_terms_and_conditions = R.layout.activity_terms_and_conditions;
    public static final int activityMemberCard = R.layout.activity_member_card;
    /**
     * The fragment, dialog and list item layouts are listed with the activity layouts; each
     * constant is exactly its R.layout value.
     */
    public static final int consentPageFragment = R.layout.consent_page_fragment;
    public static final int consentsAcceptanceActivity = R.layout.consents_acceptance_activity;
    public static final int dialogConsent = R.layout.dialog_consent;
    public static final int fragmentConsents = R.layout.fragment_consents;
    public static final int fragment_terms_and_conditions = R.layout.fragment_terms_and_conditions;
    public static final int language_dropdown_item = R.layout.language_dropdown_item;
    public static final int language_item = R.layout.language_item;
    public static final int activity_member_card_qr_code = R.layout.activity_member_card_qr_code;
    public static final int activityParking = R.layout.activity_parking;
}
