/*
 * Gathers the view ids used across the identity layouts under constant names, each equal to its
 * R.id value. findViewById looks them up in the view it is called on, so one constant can find
 * different views on different screens. On a screen whose layout does not declare the id, it finds
 * nothing.
 */
package no.dravanor.loyaltyapp.components.identity;

/**
 * The views of the identity screens.
 */
public final class IdentityViewIds {
    public static final int cancelButton = R.id.cancelButton;
    public static final int cardNumberImage = R.id.cardNumberImage;
    public static final int closeIcon = R.id.closeIcon;
    public static final int consentDescription = R.id.consentDescription;
    public static final int consentInfo = R.id.consentInfo;
    public static final int consentNo = R.id.consentNo;
    public static final int consentPlainDescription = R.id.consentPlainDescription;
    public static final int consentTitle = R.id.consentTitle;
    public static final int consentYes = R.id.consentYes;
    public static final int contentView = R.id.contentView;
    /**
     * country_code_spinner and language_spinner keep the underscore form of their XML ids, while
     * names such as saveButton are camelCase. Each constant points at one resource name exactly,
     * so renaming an id in XML means changing the R.id here as well.
     */
    public static final int country_code_spinner = R.id.country_code_spinner;
    public static final int customerNumberImage = R.id.customerNumberImage;
    public static final int email = R.id.email;
    public static final int icon = R.id.icon;
    public static final int language_spinner = R.id.language_spinner;
    public static final int loadingViewsGroup = R.id.loadingViewsGroup;
    public static final int login_button = R.id.login_button;
    public static final int login_footer = R.id.login_footer;
    public static final int magic_link_button = R.id.magic_link_button;
    public static final int magic_link_container = R.id.magic_link_container;
    public static final int magic_link_message = R.id.magic_link_message;
    public static final int msisdn = R.id.msisdn;
    public static final int msisdn_container = R.id.msisdn_container;
    public static final int number = R.id.number;
    public static final int pager = R.id.pager;
    public static final int password = R.id.password;
    /**
     * progress and progressBar are separate ids, and each finds only a view declared with that
     * exact id.
     */
    public static final int progress = R.id.progress;
    public static final int progressBar = R.id.progressBar;
    public static final int propertyET = R.id.propertyET;
    public static final int registration_message = R.id.registration_message;
    public static final int saveButton = R.id.saveButton;
    public static final int skip_button = R.id.skip_button;
    public static final int submitButton = R.id.submitButton;
    public static final int subtitleTV = R.id.subtitleTV;
    public static final int titleTV = R.id.titleTV;
    public static final int toolbar = R.id.toolbar;
    public static final int web_view = R.id.web_view;
    /**
     * The guest and login ids are looked up the same way, and a lookup returns null when the
     * current layout does not declare the id.
     */
    public static final int guestView = R.id.guestView;
    public static final int birthday = R.id.birthday;
    public static final int login = R.id.login;
    public static final int loginIcon = R.id.loginIcon;
    public static final int memberName = R.id.memberName;
    public static final int memberId = R.id.memberId;
    public static final int guest_message = R.id.guest_message;
    public static final int guestLoginButton = R.id.guestLoginButton;
    public static final int memberCardQrCodeContainer = R.id.memberCardQrCodeContainer;
    public static final int memberCardQrCode = R.id.memberCardQrCode;
    public static final int registerButton = R.id.registerButton;
    /**
     * viewError and errorView are also separate ids, as are viewLoading and loadingViewsGroup.
     */
    public static final int viewError = R.id.viewError;
    public static final int recyclerView = R.id.recyclerView;
    public static final int divider = R.id.divider;
    public static final int viewLoading = R.id.viewLoading;
    public static final int headerTv = R.id.headerTv;
    public static final int container = R.id.container;
    public static final int errorText = R.id.errorText;
    public static final int placeholderView = R.id.placeholderView;
    public static final int errorView = R.id.errorView;
    public static final int messageText = R.id.messageText;
    public static final int continueButton = R.id.continueButton;
    public static final int retryButton = R.id.retryButton;
    // the older member card screen
    public static final int memberCardContent = R.id.memberCardContent;
    /**
     * As with the rest of the class, each of these constants is its R.id value, so a layout that
     * does not declare the id yields no view for it.
     */
    public static final int memberDate = R.id.memberDate;
    public static final int memberCardNumber = R.id.memberCardNumber;
    public static final int memberCardIcon = R.id.memberCardIcon;
    public static final int memberCardEmpty = R.id.memberCardEmpty;
    public static final int memberCardEmptyTitle = R.id.memberCardEmptyTitle;
    public static final int memberCardButton = R.id.memberCardButton;
}
