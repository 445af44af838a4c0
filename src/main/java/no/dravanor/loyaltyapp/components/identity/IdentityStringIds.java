package no.dravanor.loyaltyapp.components.identity;

/**
 * The texts of the identity screens.
 */
public final class IdentityStringIds {
    public static final int action_continue = R.string.action_continue;
    public static final int action_log_in = R.string.action_log_in;
    public static final int connectionError = R.string.connectionError;
    public static final int consentSaved = R.string.consentSaved;
    public static final int consentsAccepted = R.string.consentsAccepted;
    public static final int consentsSkipped = R.string.consentsSkipped;
    public static final int consentsTitle = R.string.consentsTitle;
    public static final int consents_not_accepted = R.string.consents_not_accepted;
    public static final int consents_required = R.string.consents_required;
    public static final int dialog_ok = R.string.dialog_ok;
    public static final int emailMarketingSubtitle = R.string.emailMarketingSubtitle;
    public static final int emailMarketingTitle = R.string.emailMarketingTitle;
    public static final int errorAdditionalProperties = R.string.errorAdditionalProperties;
    public static final int errorDisposableEmail = R.string.errorDisposableEmail;
    public static final int errorDuplicatedEmail = R.string.errorDuplicatedEmail;
    public static final int errorGeneric = R.string.errorGeneric;
    public static final int errorInvalidDate = R.string.errorInvalidDate;
    public static final int errorInvalidEmail = R.string.errorInvalidEmail;
    public static final int errorInvalidPhoneNumber = R.string.errorInvalidPhoneNumber;
    public static final int errorIsNotValid = R.string.errorIsNotValid;
    public static final int errorLessItemsThanMinimum = R.string.errorLessItemsThanMinimum;
    public static final int errorMaximumStringLength = R.string.errorMaximumStringLength;
    public static final int errorMinimumStringLength = R.string.errorMinimumStringLength;
    public static final int errorMoreItemsThanMaximum = R.string.errorMoreItemsThanMaximum;
    public static final int errorRequiredProperty = R.string.errorRequiredProperty;
    public static final int errorUndefinedProperties = R.string.errorUndefinedProperties;
    public static final int errorValueNotMatch = R.string.errorValueNotMatch;
    public static final int infoDialogButton = R.string.infoDialogButton;
    public static final int info_dialog_message = R.string.info_dialog_message;
    public static final int info_dialog_title = R.string.info_dialog_title;
    public static final int language_change_cancel = R.string.language_change_cancel;
    public static final int language_change_confirm = R.string.language_change_confirm;
    public static final int language_change_message = R.string.language_change_message;
    public static final int login_member_message = R.string.login_member_message;
    public static final int magic_link_already_sent = R.string.magic_link_already_sent;
    public static final int magic_link_offer = R.string.magic_link_offer;
    public static final int magic_link_sent = R.string.magic_link_sent;
    public static final int password_hint_email = R.string.password_hint_email;
    public static final int password_hint_msisdn = R.string.password_hint_msisdn;
    public static final int registration_with_link = R.string.registration_with_link;
    public static final int smsMarketingSubtitle = R.string.smsMarketingSubtitle;
    public static final int smsMarketingTitle = R.string.smsMarketingTitle;
    public static final int terms_and_conditions_url = R.string.terms_and_conditions_url;
    public static final int thank_you_button = R.string.thank_you_button;
    public static final int thank_you_message = R.string.thank_you_message;
    public static final int warning_dialog_message = R.string.warning_dialog_message;
    public static final int warning_dialog_title = R.string.warning_dialog_title;
    public static final int message_guest_state = R.string.message_guest_state;
    public static final int identity_member_id_format = R.string.identity_member_id_format;
    public static final int member_card_title = R.string.member_card_title;
}
