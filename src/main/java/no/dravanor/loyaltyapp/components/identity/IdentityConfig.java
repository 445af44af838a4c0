/*
 * Holds the identity component's settings as one object with final fields: API endpoints and the
 * HTTP client, navigator factories, profile, consent, login, magic-link and password options, and
 * the parsers and hooks run around authentication and logout. The full constructor stores every
 * argument as given and then rejects a magic-link screen list that contains the Second screen
 * while send confirmation is off. The mask constructor swaps chosen parameters for default values,
 * a few of them computed from the default Locale through ConfigCompanion, and forwards to the full
 * constructor, so the same check also guards defaulted configs. Getters expose most fields, and
 * equals, hashCode and toString cover all of them in declaration order.
 */
package no.dravanor.loyaltyapp.components.identity;

import app.tracking.events.Analytics;
import app.navigation.drawer.NavigationToggleFactory;
import lib.loyalty.shared.core.resources.locale.DefaultLocaleProvider;
import app.resources.LocaleProvider;
import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;
import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigatorFactory;
import no.dravanor.loyaltyapp.components.identity.api.IdentityTag;
import no.dravanor.loyaltyapp.components.identity.api.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkScreen;
import no.dravanor.loyaltyapp.components.identity.memberCardQrCode.MemberIdParser;
import no.dravanor.loyaltyapp.components.identity.memberCardQrCode.MemberIdParserImpl;
import no.dravanor.loyaltyapp.components.identity.msisdn.IdentityStore;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParserImpl;
import no.dravanor.loyaltyapp.components.identity.states.VerifyMsisdnLinkNavigation;
import no.dravanor.loyaltyapp.components.identity.states.VerifyMsisdnNavigatorFactory;
import okhttp3.OkHttpClient;

/**
 * Equality and hashing come from field contents rather than object identity, though a field whose
 * own type compares by identity makes two configs unequal unless they share that instance.
 */
public final class IdentityConfig {

    /**
     * When bit 1 of the first mask is set, this is a DefaultLocaleProvider built from the language
     * code of Locale.getDefault() at construction time, e.g. "en" when the default Locale is
     * en_US.
     */
    private final LocaleProvider appLocaleProvider;
    /**
     * Bit 2 of the first mask puts the LocalePickerConfig.Default singleton here.
     */
    private final LocalePickerConfig localePickerConfig;
    /**
     * This string and the four API strings after it have no default in the mask constructor, so
     * whatever the caller passes, null included, is stored unchanged.
     */
    private final String apiLoyaltyClub;
    private final String apiClientAuthorization;
    private final String apiBaseUrl;
    private final String translatorApiBaseUrl;
    private final String translatorApiPublicToken;
    private final Analytics analytics;
    /**
     * Held as a ContactTypeSelector and handed out by getRefreshTokenDelegate; like analytics,
     * userAgentHeaderValue, okHttpClient and the main navigation factory, it has no default, so
     * the mask constructor ignores its bit.
     */
    private final ContactTypeSelector refreshTokenDelegate;
    private final String userAgentHeaderValue;
    /**
     * The caller's client instance is kept, not rebuilt, so every consumer reading getOkHttpClient
     * shares that one client.
     */
    private final OkHttpClient okHttpClient;
    private final NavigationToggleFactory mainNavigationActivityDelegateFactory;
    /**
     * The default, chosen by first-mask bit 4096 (parameter position 12), is a new
     * RegistrationNavigatorFactoryImpl on each construction, so two defaulted configs hold
     * distinct factory objects.
     */
    private final RegistrationNavigatorFactory registrationNavigatorFactory;
    /**
     * Has no default, unlike the unverified-MSISDN factory on the next line; the caller's value is
     * always stored as passed.
     */
    private final IdentityNavigatorFactory guestStateAuthenticationNavigatorFactory;
    /**
     * First-mask bit 16384 selects a new VerifyMsisdnNavigatorFactory.
     */
    private final IdentityNavigatorFactory unverifiedMsisdnStateNavigatorFactory;
    /**
     * False when defaulted; read together with geofencingStatusActivityClass by whoever builds the
     * profile screen link.
     */
    private final boolean showGeofencingLinkInProfile;
    /**
     * First-mask bit 65536 makes this false.
     */
    private final boolean enableParkingModule;
    /**
     * When defaulted (bit 131072) this is LoginActivity.class, the same class the rewards activity
     * field falls back to.
     */
    private final Class<?> geofencingStatusActivityClass;
    /**
     * False by default (bit 262144); pairs with rewardsStatusActivityClass on the next line.
     */
    private final boolean showRewardsLinkInProfile;
    /**
     * Bit 524288 sets LoginActivity.class here, mirroring the geofencing default.
     */
    private final Class<?> rewardsStatusActivityClass;
    /**
     * False when first-mask bit 1048576 is set.
     */
    private final boolean drawingUnderStatusBarEnabled;
    /**
     * Unlike most flags this one defaults to true (bit 2097152).
     */
    private final boolean overrideSystemDatePicker;
    /**
     * Defaults to false; it has no getter, so it reaches callers only through equals, hashCode and
     * toString.
     */
    private final boolean forcedProfileUpdate;
    /**
     * Defaults to false and, like forcedProfileUpdate, has no getter.
     */
    private final boolean profileUpdateReminderDialog;
    /**
     * The default is 182 (bit 16777216); no range check is made, so zero or a negative count is
     * stored as given.
     */
    private final int profileUpdateReminderDialogDaysInterval;
    /**
     * Defaults to 1 (bit 33554432), again with no range check.
     */
    private final int profileUpdateNonRequiredFieldsDaysInterval;
    /**
     * True when defaulted (bit 67108864).
     */
    private final boolean endMembershipOptionEnabled;
    /**
     * False when defaulted (bit 134217728).
     */
    private final boolean endMembershipOptOutMessageEnabled;
    /**
     * True when defaulted (bit 268435456).
     */
    private final boolean forcedConsentsEnabled;
    /**
     * The default, chosen by bit 536870912, is a new ConsentsRecheckConfig built from fixed
     * constructor arguments each time.
     */
    private final ConsentsRecheckConfig consentsRecheckConfig;
    /**
     * Falls back to the empty string under bit 1073741824, the highest bit the first mask uses.
     */
    private final String profileHeaderLabelText;
    /**
     * Has no default; the second mask starts with the parameter after this one, so its bit 1
     * covers loginMode.
     */
    private final String defaultCountryCode;
    /**
     * LoginMode.Msisdn is the default, chosen by second-mask bit 1.
     */
    private final LoginMode loginMode;
    /**
     * True by default (second-mask bit 2).
     */
    private final boolean loginScreenFooterEnabled;
    /**
     * False by default (second-mask bit 4).
     */
    private final boolean passwordlessRegistration;
    /**
     * False by default (second-mask bit 8).
     */
    private final boolean shouldPasswordChangeRedirectToEmail;
    /**
     * Held as an IdentityStore; second-mask bit 16 fills it with the object returned by
     * MsisdnParserImpl.getDefaultInstance() rather than a newly built one.
     */
    private final IdentityStore msisdnParser;
    /**
     * Second-mask bit 32 puts a new MemberIdParserImpl here.
     */
    private final MemberIdParser memberIdParser;
    /**
     * Held as an IdentityTag; the default under bit 64 is a new VerifyMsisdnLinkNavigation.
     */
    private final IdentityTag msisdnVerificationDelegate;
    /**
     * Has no default: bit 128 of the second mask is never tested, so the caller's value is used
     * whatever that bit holds.
     */
    private final PostAuthenticationOperation postAuthenticationOperation;
    /**
     * Bit 256 selects PassThroughIntentInterceptor.INSTANCE, which hands the intent back
     * unchanged.
     */
    private final PostAuthenticationIntentInterceptor postAuthenticationIntentInterceptor;
    /**
     * Has no default; bit 512 of the second mask is never tested.
     */
    private final PostLogoutOperation postLogoutOperation;
    /**
     * Defaults to First, Second, Third under bit 1024; the full constructor forbids
     * MagicLinkScreen.Second here unless showMagicLinkSendConfirmation is true.
     */
    private final List<MagicLinkScreen> magicLinkScreens;
    /**
     * False when defaulted (bit 2048).
     */
    private final boolean shouldMagicLinksRedirectToEmail;
    /**
     * False when defaulted (bit 4096).
     */
    private final boolean shouldMagicLinksRegistrationRedirectToEmail;
    /**
     * ImportedMemberLoginBehaviour.SendMagicLink is the default under bit 8192.
     */
    private final ImportedMemberLoginBehaviour importedMemberLoginBehaviour;
    /**
     * True by default (bit 16384); it must stay true whenever magicLinkScreens includes the Second
     * screen, or construction throws.
     */
    private final boolean showMagicLinkSendConfirmation;
    /**
     * When bit 32768 is set the pattern comes from ConfigCompanion at construction: MM/dd/yyyy if
     * the default Locale equals Locale.US, otherwise dd/MM/yyyy.
     */
    private final String uiDateFormat;
    /**
     * Defaults to 15 (bit 65536); stored without any bound check and exposed by no getter.
     */
    private final int legalAge;
    /**
     * False when defaulted (bit 131072).
     */
    private final boolean debugErrorMessagesEnabled;
    /**
     * True when defaulted (bit 262144).
     */
    private final boolean skippingAuthenticationEnabled;
    /**
     * Defaults to Kotlin's empty list (bit 524288); a caller-supplied list is kept as the same
     * object.
     */
    private final List<String> disabledProfileFields;
    /**
     * False when defaulted (bit 1048576).
     */
    private final boolean showBigSuccessTick;
    /**
     * Defaults to 8 (bit 2097152); any int, including zero or a negative, is accepted.
     */
    private final int minimumPasswordLength;

    /**
     * Created once when the class loads; the mask constructor calls its private
     * getDateFormatPattern, which Java permits because the nested class is a member of
     * IdentityConfig.
     */
    public static final ConfigCompanion companion = new ConfigCompanion();

    /**
     * Its constructor is private, so callers outside IdentityConfig reach it only through the
     * companion field.
     */
    public static final class ConfigCompanion {
        /**
         * Compares the whole default Locale, so only exactly en_US gives MM/dd/yyyy; en_GB, en_CA
         * or es_US all fall to dd/MM/yyyy.
         */
        private final String getDateFormatPattern() {
            return Intrinsics.areEqual(Locale.getDefault(), Locale.US) ? "MM/dd/yyyy" : "dd/MM/yyyy";
        }

        private ConfigCompanion() {
        }
    }

    /**
     * Assigns all 54 fields straight from the arguments, with no null checks or copies, and only
     * then enforces the magic-link rule; if the check throws, construction fails and no instance
     * is returned.
     */
    public IdentityConfig(LocaleProvider appLocaleProvider, LocalePickerConfig localePickerConfig,
            String apiLoyaltyClub, String apiClientAuthorization, String apiBaseUrl,
            String translatorApiBaseUrl, String translatorApiPublicToken, Analytics analytics,
            ContactTypeSelector refreshTokenDelegate, String userAgentHeaderValue,
            OkHttpClient okHttpClient, NavigationToggleFactory mainNavigationActivityDelegateFactory,
            RegistrationNavigatorFactory registrationNavigatorFactory,
            IdentityNavigatorFactory guestStateAuthenticationNavigatorFactory,
            IdentityNavigatorFactory unverifiedMsisdnStateNavigatorFactory,
            boolean showGeofencingLinkInProfile, boolean enableParkingModule,
            Class<?> geofencingStatusActivityClass, boolean showRewardsLinkInProfile,
            Class<?> rewardsStatusActivityClass, boolean drawingUnderStatusBarEnabled,
            boolean overrideSystemDatePicker, boolean forcedProfileUpdate, boolean profileUpdateReminderDialog,
            int profileUpdateReminderDialogDaysInterval, int profileUpdateNonRequiredFieldsDaysInterval,
            boolean endMembershipOptionEnabled, boolean endMembershipOptOutMessageEnabled,
            boolean forcedConsentsEnabled, ConsentsRecheckConfig consentsRecheckConfig,
            String profileHeaderLabelText, String defaultCountryCode, LoginMode loginMode,
            boolean loginScreenFooterEnabled, boolean passwordlessRegistration,
            boolean shouldPasswordChangeRedirectToEmail, IdentityStore msisdnParser,
            MemberIdParser memberIdParser, IdentityTag msisdnVerificationDelegate,
            PostAuthenticationOperation postAuthenticationOperation,
            PostAuthenticationIntentInterceptor postAuthenticationIntentInterceptor,
            PostLogoutOperation postLogoutOperation, List<? extends MagicLinkScreen> magicLinkScreens,
            boolean shouldMagicLinksRedirectToEmail, boolean shouldMagicLinksRegistrationRedirectToEmail,
            ImportedMemberLoginBehaviour importedMemberLoginBehaviour,
            boolean showMagicLinkSendConfirmation, String uiDateFormat, int legalAge,
            boolean debugErrorMessagesEnabled, boolean skippingAuthenticationEnabled,
            List<String> disabledProfileFields, boolean showBigSuccessTick,
            int minimumPasswordLength) {
        this.appLocaleProvider = appLocaleProvider;
        this.localePickerConfig = localePickerConfig;
        this.apiLoyaltyClub = apiLoyaltyClub;
        this.apiClientAuthorization = apiClientAuthorization;
        this.apiBaseUrl = apiBaseUrl;
        this.translatorApiBaseUrl = translatorApiBaseUrl;
        this.translatorApiPublicToken = translatorApiPublicToken;
        this.analytics = analytics;
        this.refreshTokenDelegate = refreshTokenDelegate;
        this.userAgentHeaderValue = userAgentHeaderValue;
        this.okHttpClient = okHttpClient;
        this.mainNavigationActivityDelegateFactory = mainNavigationActivityDelegateFactory;
        this.registrationNavigatorFactory = registrationNavigatorFactory;
        this.guestStateAuthenticationNavigatorFactory = guestStateAuthenticationNavigatorFactory;
        this.unverifiedMsisdnStateNavigatorFactory = unverifiedMsisdnStateNavigatorFactory;
        this.showGeofencingLinkInProfile = showGeofencingLinkInProfile;
        this.enableParkingModule = enableParkingModule;
        this.geofencingStatusActivityClass = geofencingStatusActivityClass;
        this.showRewardsLinkInProfile = showRewardsLinkInProfile;
        this.rewardsStatusActivityClass = rewardsStatusActivityClass;
        this.drawingUnderStatusBarEnabled = drawingUnderStatusBarEnabled;
        this.overrideSystemDatePicker = overrideSystemDatePicker;
        this.forcedProfileUpdate = forcedProfileUpdate;
        this.profileUpdateReminderDialog = profileUpdateReminderDialog;
        this.profileUpdateReminderDialogDaysInterval = profileUpdateReminderDialogDaysInterval;
        this.profileUpdateNonRequiredFieldsDaysInterval = profileUpdateNonRequiredFieldsDaysInterval;
        this.endMembershipOptionEnabled = endMembershipOptionEnabled;
        this.endMembershipOptOutMessageEnabled = endMembershipOptOutMessageEnabled;
        this.forcedConsentsEnabled = forcedConsentsEnabled;
        this.consentsRecheckConfig = consentsRecheckConfig;
        this.profileHeaderLabelText = profileHeaderLabelText;
        this.defaultCountryCode = defaultCountryCode;
        this.loginMode = loginMode;
        this.loginScreenFooterEnabled = loginScreenFooterEnabled;
        this.passwordlessRegistration = passwordlessRegistration;
        this.shouldPasswordChangeRedirectToEmail = shouldPasswordChangeRedirectToEmail;
        this.msisdnParser = msisdnParser;
        this.memberIdParser = memberIdParser;
        this.msisdnVerificationDelegate = msisdnVerificationDelegate;
        this.postAuthenticationOperation = postAuthenticationOperation;
        this.postAuthenticationIntentInterceptor = postAuthenticationIntentInterceptor;
        this.postLogoutOperation = postLogoutOperation;
        // The cast only widens the static element type; it keeps the caller's list object, so
        // later changes to that list show through getMagicLinkScreens.
        this.magicLinkScreens = (List<MagicLinkScreen>) magicLinkScreens;
        this.shouldMagicLinksRedirectToEmail = shouldMagicLinksRedirectToEmail;
        this.shouldMagicLinksRegistrationRedirectToEmail = shouldMagicLinksRegistrationRedirectToEmail;
        this.importedMemberLoginBehaviour = importedMemberLoginBehaviour;
        this.showMagicLinkSendConfirmation = showMagicLinkSendConfirmation;
        this.uiDateFormat = uiDateFormat;
        this.legalAge = legalAge;
        this.debugErrorMessagesEnabled = debugErrorMessagesEnabled;
        this.skippingAuthenticationEnabled = skippingAuthenticationEnabled;
        this.disabledProfileFields = disabledProfileFields;
        this.showBigSuccessTick = showBigSuccessTick;
        this.minimumPasswordLength = minimumPasswordLength;
        // Throws IllegalArgumentException when confirmation is off and the list contains
        // MagicLinkScreen.Second; e.g. the default First, Second, Third with confirmation false
        // fails, while First, Third with false, or any list with true, passes. With confirmation
        // true, contains is never called, so a null list passes; with false, a null list makes
        // contains throw NullPointerException.
        if (!(showMagicLinkSendConfirmation || !magicLinkScreens.contains(MagicLinkScreen.Second.INSTANCE))) {
            throw new IllegalArgumentException("Cannot display the second magic link screen if magic " +
                    "link send confirmation is disabled".toString());
        }
    }

    // Each set bit in the two masks selects the default value for the matching parameter.
    public IdentityConfig(LocaleProvider appLocaleProvider,
            LocalePickerConfig localePickerConfig, String apiLoyaltyClub,
            String apiClientAuthorization, String apiBaseUrl, String translatorApiBaseUrl,
            String translatorApiPublicToken, Analytics analytics,
            ContactTypeSelector refreshTokenDelegate, String userAgentHeaderValue,
            OkHttpClient okHttpClient, NavigationToggleFactory mainNavigationActivityDelegateFactory,
            RegistrationNavigatorFactory registrationNavigatorFactory,
            IdentityNavigatorFactory guestStateAuthenticationNavigatorFactory,
            IdentityNavigatorFactory unverifiedMsisdnStateNavigatorFactory,
            boolean showGeofencingLinkInProfile, boolean enableParkingModule,
            Class geofencingStatusActivityClass, boolean showRewardsLinkInProfile,
            Class rewardsStatusActivityClass, boolean drawingUnderStatusBarEnabled,
            boolean overrideSystemDatePicker, boolean forcedProfileUpdate, boolean profileUpdateReminderDialog,
            int profileUpdateReminderDialogDaysInterval, int profileUpdateNonRequiredFieldsDaysInterval,
            boolean endMembershipOptionEnabled, boolean endMembershipOptOutMessageEnabled,
            boolean forcedConsentsEnabled, ConsentsRecheckConfig consentsRecheckConfig,
            String profileHeaderLabelText, String defaultCountryCode, LoginMode loginMode,
            boolean loginScreenFooterEnabled, boolean passwordlessRegistration,
            boolean shouldPasswordChangeRedirectToEmail, IdentityStore msisdnParser,
            MemberIdParser memberIdParser, IdentityTag msisdnVerificationDelegate,
            PostAuthenticationOperation postAuthenticationOperation,
            PostAuthenticationIntentInterceptor postAuthenticationIntentInterceptor,
            PostLogoutOperation postLogoutOperation, List magicLinkScreens,
            boolean shouldMagicLinksRedirectToEmail, boolean shouldMagicLinksRegistrationRedirectToEmail,
            ImportedMemberLoginBehaviour importedMemberLoginBehaviour,
            boolean showMagicLinkSendConfirmation, String uiDateFormat, int legalAge,
            boolean debugErrorMessagesEnabled, boolean skippingAuthenticationEnabled,
            List disabledProfileFields, boolean showBigSuccessTick, int minimumPasswordLength,
            int firstDefaultsMask, int secondDefaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Parameter position n maps to bit n of firstDefaultsMask for positions 0 to 30, and to
        // bit n minus 32 of secondDefaultsMask from position 32 on; e.g.
        // registrationNavigatorFactory at 12 is 4096 and magicLinkScreens at 42 is 1024. Defaults
        // are built fresh on every call and the DefaultConstructorMarker is never read. Because
        // this forwards to the full constructor, second-mask 1024 set with 16384 clear and
        // showMagicLinkSendConfirmation false still throws.
        this((firstDefaultsMask & 1) != 0 ? new DefaultLocaleProvider(Locale.getDefault().getLanguage())
                        : appLocaleProvider,
                (firstDefaultsMask & 2) != 0 ? LocalePickerConfig.Default.INSTANCE : localePickerConfig,
                apiLoyaltyClub, apiClientAuthorization, apiBaseUrl, translatorApiBaseUrl, translatorApiPublicToken,
                analytics, refreshTokenDelegate, userAgentHeaderValue, okHttpClient,
                mainNavigationActivityDelegateFactory,
                (firstDefaultsMask & 4096) != 0 ? new RegistrationNavigatorFactoryImpl() : registrationNavigatorFactory,
                guestStateAuthenticationNavigatorFactory,
                (firstDefaultsMask & 16384) != 0 ? new VerifyMsisdnNavigatorFactory()
                        : unverifiedMsisdnStateNavigatorFactory,
                (firstDefaultsMask & 32768) != 0 ? false : showGeofencingLinkInProfile,
                (firstDefaultsMask & 65536) != 0 ? false : enableParkingModule,
                (firstDefaultsMask & 131072) != 0 ? LoginActivity.class : geofencingStatusActivityClass,
                (firstDefaultsMask & 262144) != 0 ? false : showRewardsLinkInProfile,
                (firstDefaultsMask & 524288) != 0 ? LoginActivity.class : rewardsStatusActivityClass,
                (firstDefaultsMask & 1048576) != 0 ? false : drawingUnderStatusBarEnabled,
                (firstDefaultsMask & 2097152) != 0 ? true : overrideSystemDatePicker,
                (4194304 & firstDefaultsMask) != 0 ? false : forcedProfileUpdate,
                (8388608 & firstDefaultsMask) != 0 ? false : profileUpdateReminderDialog,
                (16777216 & firstDefaultsMask) != 0 ? 182 : profileUpdateReminderDialogDaysInterval,
                (33554432 & firstDefaultsMask) != 0 ? 1 : profileUpdateNonRequiredFieldsDaysInterval,
                (67108864 & firstDefaultsMask) != 0 ? true : endMembershipOptionEnabled,
                (134217728 & firstDefaultsMask) != 0 ? false : endMembershipOptOutMessageEnabled,
                (268435456 & firstDefaultsMask) != 0 ? true : forcedConsentsEnabled,
                (536870912 & firstDefaultsMask) != 0 ? new ConsentsRecheckConfig(false, 0L, null, null, 15, null)
                        : consentsRecheckConfig,
                (1073741824 & firstDefaultsMask) != 0 ? "" : profileHeaderLabelText,
                defaultCountryCode,
                (secondDefaultsMask & 1) != 0 ? LoginMode.Msisdn : loginMode,
                (secondDefaultsMask & 2) != 0 ? true : loginScreenFooterEnabled,
                (secondDefaultsMask & 4) != 0 ? false : passwordlessRegistration,
                (secondDefaultsMask & 8) != 0 ? false : shouldPasswordChangeRedirectToEmail,
                (secondDefaultsMask & 16) != 0 ? MsisdnParserImpl.getDefaultInstance() : msisdnParser,
                (secondDefaultsMask & 32) != 0 ? new MemberIdParserImpl() : memberIdParser,
                (secondDefaultsMask & 64) != 0 ? new VerifyMsisdnLinkNavigation() : msisdnVerificationDelegate,
                postAuthenticationOperation,
                (secondDefaultsMask & 256) != 0 ? PassThroughIntentInterceptor.INSTANCE
                        : postAuthenticationIntentInterceptor,
                postLogoutOperation,
                (secondDefaultsMask & 1024) != 0 ? CollectionsKt.listOf(MagicLinkScreen.First.INSTANCE,
                        MagicLinkScreen.Second.INSTANCE,
                        MagicLinkScreen.Third.INSTANCE) : magicLinkScreens,
                (secondDefaultsMask & 2048) != 0 ? false : shouldMagicLinksRedirectToEmail,
                (secondDefaultsMask & 4096) != 0 ? false : shouldMagicLinksRegistrationRedirectToEmail,
                (secondDefaultsMask & 8192) != 0 ? ImportedMemberLoginBehaviour.SendMagicLink
                        : importedMemberLoginBehaviour,
                (secondDefaultsMask & 16384) != 0 ? true : showMagicLinkSendConfirmation,
                (secondDefaultsMask & 32768) != 0 ? companion.getDateFormatPattern() : uiDateFormat,
                (secondDefaultsMask & 65536) != 0 ? 15 : legalAge,
                (secondDefaultsMask & 131072) != 0 ? false : debugErrorMessagesEnabled,
                (secondDefaultsMask & 262144) != 0 ? true : skippingAuthenticationEnabled,
                (secondDefaultsMask & 524288) != 0 ? CollectionsKt.emptyList() : disabledProfileFields,
                (secondDefaultsMask & 1048576) != 0 ? false : showBigSuccessTick,
                (secondDefaultsMask & 2097152) != 0 ? 8 : minimumPasswordLength);
    }

    public final LocaleProvider getAppLocaleProvider() {
        return this.appLocaleProvider;
    }

    public final String getApiLoyaltyClub() {
        return this.apiLoyaltyClub;
    }

    public final String getApiClientAuthorization() {
        return this.apiClientAuthorization;
    }

    public final String getApiBaseUrl() {
        return this.apiBaseUrl;
    }

    public final Analytics getAnalytics() {
        return this.analytics;
    }

    public final boolean getShowGeofencingLinkInProfile() {
        return this.showGeofencingLinkInProfile;
    }

    /**
     * When defaulted this returns LoginActivity.class rather than a geofencing class.
     */
    public final Class<?> getGeofencingStatusActivityClass() {
        return this.geofencingStatusActivityClass;
    }

    public final boolean getShowRewardsLinkInProfile() {
        return this.showRewardsLinkInProfile;
    }

    /**
     * Like the geofencing class, this is LoginActivity.class when defaulted.
     */
    public final Class<?> getRewardsStatusActivityClass() {
        return this.rewardsStatusActivityClass;
    }

    public final boolean getDrawingUnderStatusBarEnabled() {
        return this.drawingUnderStatusBarEnabled;
    }

    public final boolean getOverrideSystemDatePicker() {
        return this.overrideSystemDatePicker;
    }

    public final int getProfileUpdateNonRequiredFieldsDaysInterval() {
        return this.profileUpdateNonRequiredFieldsDaysInterval;
    }

    public final boolean getEndMembershipOptionEnabled() {
        return this.endMembershipOptionEnabled;
    }

    public final boolean getEndMembershipOptOutMessageEnabled() {
        return this.endMembershipOptOutMessageEnabled;
    }

    public final boolean getForcedConsentsEnabled() {
        return this.forcedConsentsEnabled;
    }

    public final ConsentsRecheckConfig getConsentsRecheckConfig() {
        return this.consentsRecheckConfig;
    }

    public final String getProfileHeaderLabelText() {
        return this.profileHeaderLabelText;
    }

    public final LoginMode getLoginMode() {
        return this.loginMode;
    }

    public final boolean getLoginScreenFooterEnabled() {
        return this.loginScreenFooterEnabled;
    }

    public final boolean getPasswordlessRegistration() {
        return this.passwordlessRegistration;
    }

    public final boolean getShouldPasswordChangeRedirectToEmail() {
        return this.shouldPasswordChangeRedirectToEmail;
    }

    public final boolean getShouldMagicLinksRedirectToEmail() {
        return this.shouldMagicLinksRedirectToEmail;
    }

    public final boolean getShouldMagicLinksRegistrationRedirectToEmail() {
        return this.shouldMagicLinksRegistrationRedirectToEmail;
    }

    public final ImportedMemberLoginBehaviour getImportedMemberLoginBehaviour() {
        return this.importedMemberLoginBehaviour;
    }

    public final boolean getShowMagicLinkSendConfirmation() {
        return this.showMagicLinkSendConfirmation;
    }

    public final boolean getDebugErrorMessagesEnabled() {
        return this.debugErrorMessagesEnabled;
    }

    public final boolean getSkippingAuthenticationEnabled() {
        return this.skippingAuthenticationEnabled;
    }

    /**
     * Returns the stored list object itself, so callers share it with this config and with equals
     * and hashCode.
     */
    public final List<String> getDisabledProfileFields() {
        return this.disabledProfileFields;
    }

    public final boolean getShowBigSuccessTick() {
        return this.showBigSuccessTick;
    }

    public final int getMinimumPasswordLength() {
        return this.minimumPasswordLength;
    }

    public final LocalePickerConfig getLocalePickerConfig() {
        return this.localePickerConfig;
    }

    public final String getTranslatorApiBaseUrl() {
        return this.translatorApiBaseUrl;
    }

    public final String getTranslatorApiPublicToken() {
        return this.translatorApiPublicToken;
    }

    public final ContactTypeSelector getRefreshTokenDelegate() {
        return this.refreshTokenDelegate;
    }

    public final String getUserAgentHeaderValue() {
        return this.userAgentHeaderValue;
    }

    public final OkHttpClient getOkHttpClient() {
        return this.okHttpClient;
    }

    public final NavigationToggleFactory getMainNavigationActivityDelegateFactory() {
        return this.mainNavigationActivityDelegateFactory;
    }

    public final RegistrationNavigatorFactory getRegistrationNavigatorFactory() {
        return this.registrationNavigatorFactory;
    }

    public final IdentityNavigatorFactory getGuestStateAuthenticationNavigatorFactory() {
        return this.guestStateAuthenticationNavigatorFactory;
    }

    public final IdentityNavigatorFactory getUnverifiedMsisdnStateNavigatorFactory() {
        return this.unverifiedMsisdnStateNavigatorFactory;
    }

    public final boolean getEnableParkingModule() {
        return this.enableParkingModule;
    }

    public final IdentityStore getMsisdnParser() {
        return this.msisdnParser;
    }

    public final MemberIdParser getMemberIdParser() {
        return this.memberIdParser;
    }

    /**
     * With no default in either constructor, this returns exactly what the caller passed, which
     * may be null since neither constructor checks it.
     */
    public final PostAuthenticationOperation getPostAuthenticationOperation() {
        return this.postAuthenticationOperation;
    }

    /**
     * Returns the caller's value unchanged; neither constructor supplies a fallback country code.
     */
    public final String getDefaultCountryCode() {
        return this.defaultCountryCode;
    }

    public final PostAuthenticationIntentInterceptor getPostAuthenticationIntentInterceptor() {
        return this.postAuthenticationIntentInterceptor;
    }

    public final PostLogoutOperation getPostLogoutOperation() {
        return this.postLogoutOperation;
    }

    /**
     * The pattern is fixed at construction, so with the default a later change of the default
     * Locale to or from en_US does not change what this returns.
     */
    public final String getUiDateFormat() {
        return this.uiDateFormat;
    }

    /**
     * Never contains MagicLinkScreen.Second unless getShowMagicLinkSendConfirmation is true,
     * because the constructor rejects that combination.
     */
    public final List<MagicLinkScreen> getMagicLinkScreens() {
        return this.magicLinkScreens;
    }

    /**
     * Compares all 54 fields in declaration order and returns false at the first mismatch; object
     * fields go through Intrinsics.areEqual, which treats two nulls as equal and otherwise calls
     * equals on this config's value, while booleans and ints use ==.
     */
    @Override
    public boolean equals(Object other) {
        // The same reference skips every comparison and falls through to true.
        if (this != other) {
            // Also rejects null, since instanceof is false for a null reference.
            if (!(other instanceof IdentityConfig)) {
                return false;
            }
            IdentityConfig identityConfig = (IdentityConfig) other;
            // Delegates such as analytics, okHttpClient and the navigator factories compare with
            // their own equals, so configs wrapping distinct instances match only when those types
            // define value equality.
            if (!Intrinsics.areEqual(this.appLocaleProvider, identityConfig.appLocaleProvider) || !Intrinsics.areEqual(
                    this.localePickerConfig, identityConfig.localePickerConfig) || !Intrinsics.areEqual(
                    this.apiLoyaltyClub, identityConfig.apiLoyaltyClub) || !Intrinsics.areEqual(
                    this.apiClientAuthorization, identityConfig.apiClientAuthorization) || !Intrinsics.areEqual(
                    this.apiBaseUrl, identityConfig.apiBaseUrl) || !Intrinsics.areEqual(
                    this.translatorApiBaseUrl, identityConfig.translatorApiBaseUrl) || !Intrinsics.areEqual(
                    this.translatorApiPublicToken, identityConfig.translatorApiPublicToken) || !Intrinsics.areEqual(
                    this.analytics, identityConfig.analytics) || !Intrinsics.areEqual(this.refreshTokenDelegate,
                    identityConfig.refreshTokenDelegate) || !Intrinsics.areEqual(this.userAgentHeaderValue,
                    identityConfig.userAgentHeaderValue) || !Intrinsics.areEqual(this.okHttpClient,
                    identityConfig.okHttpClient) || !Intrinsics.areEqual(
                    this.mainNavigationActivityDelegateFactory,
                    identityConfig.mainNavigationActivityDelegateFactory) || !Intrinsics.areEqual(
                    this.registrationNavigatorFactory, identityConfig.registrationNavigatorFactory) || !Intrinsics.areEqual(
                    this.guestStateAuthenticationNavigatorFactory,
                    identityConfig.guestStateAuthenticationNavigatorFactory) || !Intrinsics.areEqual(
                    this.unverifiedMsisdnStateNavigatorFactory,
                    identityConfig.unverifiedMsisdnStateNavigatorFactory)) {
                return false;
            }
            // Boolean and int fields from here on are compared one per check in the same order
            // they are declared.
            if (!(this.showGeofencingLinkInProfile == identityConfig.showGeofencingLinkInProfile)) {
                return false;
            }
            if (!(this.enableParkingModule == identityConfig.enableParkingModule) || !Intrinsics.areEqual(
                    this.geofencingStatusActivityClass,
                    identityConfig.geofencingStatusActivityClass)) {
                return false;
            }
            if (!(this.showRewardsLinkInProfile == identityConfig.showRewardsLinkInProfile) || !Intrinsics.areEqual(
                    this.rewardsStatusActivityClass, identityConfig.rewardsStatusActivityClass)) {
                return false;
            }
            if (!(this.drawingUnderStatusBarEnabled == identityConfig.drawingUnderStatusBarEnabled)) {
                return false;
            }
            if (!(this.overrideSystemDatePicker == identityConfig.overrideSystemDatePicker)) {
                return false;
            }
            if (!(this.forcedProfileUpdate == identityConfig.forcedProfileUpdate)) {
                return false;
            }
            if (!(this.profileUpdateReminderDialog
                    == identityConfig.profileUpdateReminderDialog)) {
                return false;
            }
            if (!(this.profileUpdateReminderDialogDaysInterval
                    == identityConfig.profileUpdateReminderDialogDaysInterval)) {
                return false;
            }
            if (!(this.profileUpdateNonRequiredFieldsDaysInterval
                    == identityConfig.profileUpdateNonRequiredFieldsDaysInterval)) {
                return false;
            }
            if (!(this.endMembershipOptionEnabled
                    == identityConfig.endMembershipOptionEnabled)) {
                return false;
            }
            if (!(this.endMembershipOptOutMessageEnabled
                    == identityConfig.endMembershipOptOutMessageEnabled)) {
                return false;
            }
            if (!(this.forcedConsentsEnabled == identityConfig.forcedConsentsEnabled) || !Intrinsics.areEqual(
                    this.consentsRecheckConfig, identityConfig.consentsRecheckConfig) || !Intrinsics.areEqual(
                    this.profileHeaderLabelText, identityConfig.profileHeaderLabelText) || !Intrinsics.areEqual(
                    this.defaultCountryCode, identityConfig.defaultCountryCode) || !Intrinsics.areEqual(
                    this.loginMode, identityConfig.loginMode)) {
                return false;
            }
            if (!(this.loginScreenFooterEnabled == identityConfig.loginScreenFooterEnabled)) {
                return false;
            }
            if (!(this.passwordlessRegistration == identityConfig.passwordlessRegistration)) {
                return false;
            }
            if (!(this.shouldPasswordChangeRedirectToEmail
                    == identityConfig.shouldPasswordChangeRedirectToEmail) || !Intrinsics.areEqual(
                    this.msisdnParser, identityConfig.msisdnParser) || !Intrinsics.areEqual(this.memberIdParser,
                    identityConfig.memberIdParser) || !Intrinsics.areEqual(this.msisdnVerificationDelegate,
                    identityConfig.msisdnVerificationDelegate) || !Intrinsics.areEqual(
                    this.postAuthenticationOperation, identityConfig.postAuthenticationOperation) || !Intrinsics.areEqual(
                    this.postAuthenticationIntentInterceptor,
                    identityConfig.postAuthenticationIntentInterceptor) || !Intrinsics.areEqual(
                    this.postLogoutOperation, identityConfig.postLogoutOperation) || !Intrinsics.areEqual(
                    this.magicLinkScreens, identityConfig.magicLinkScreens)) {
                return false;
            }
            if (!(this.shouldMagicLinksRedirectToEmail
                    == identityConfig.shouldMagicLinksRedirectToEmail)) {
                return false;
            }
            if (!(this.shouldMagicLinksRegistrationRedirectToEmail
                    == identityConfig.shouldMagicLinksRegistrationRedirectToEmail) || !Intrinsics.areEqual(
                    this.importedMemberLoginBehaviour, identityConfig.importedMemberLoginBehaviour)) {
                return false;
            }
            if (!(this.showMagicLinkSendConfirmation
                    == identityConfig.showMagicLinkSendConfirmation) || !Intrinsics.areEqual(this.uiDateFormat,
                    identityConfig.uiDateFormat)) {
                return false;
            }
            if (!(this.legalAge == identityConfig.legalAge)) {
                return false;
            }
            if (!(this.debugErrorMessagesEnabled == identityConfig.debugErrorMessagesEnabled)) {
                return false;
            }
            if (!(this.skippingAuthenticationEnabled == identityConfig.skippingAuthenticationEnabled)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.disabledProfileFields, identityConfig.disabledProfileFields)) {
                return false;
            }
            if (!(this.showBigSuccessTick == identityConfig.showBigSuccessTick)) {
                return false;
            }
            if (!(this.minimumPasswordLength == identityConfig.minimumPasswordLength)) {
                return false;
            }
        }
        // Reached when other is this same object or when every field matched.
        return true;
    }

    /**
     * Folds every field into an int with the multiply-by-31 scheme, in the same order equals
     * compares them, so equal configs get equal hashes; null adds 0, a boolean adds 1 or 0, and an
     * int adds its own value.
     */
    @Override
    public int hashCode() {
        // Starts at 0, so with a null appLocaleProvider the running value after the first field is
        // still 0.
        int result = 0 * 31;
        LocaleProvider appLocaleProvider = this.appLocaleProvider;
        result = (result + (appLocaleProvider != null ? appLocaleProvider.hashCode() : 0)) * 31;
        LocalePickerConfig localePickerConfig = this.localePickerConfig;
        result = (result + (localePickerConfig != null ? localePickerConfig.hashCode() : 0)) * 31;
        String apiLoyaltyClub = this.apiLoyaltyClub;
        result = (result + (apiLoyaltyClub != null ? apiLoyaltyClub.hashCode() : 0)) * 31;
        String apiClientAuthorization = this.apiClientAuthorization;
        result = (result + (apiClientAuthorization != null ? apiClientAuthorization.hashCode() : 0)) * 31;
        String apiBaseUrl = this.apiBaseUrl;
        result = (result + (apiBaseUrl != null ? apiBaseUrl.hashCode() : 0)) * 31;
        String translatorApiBaseUrl = this.translatorApiBaseUrl;
        result = (result + (translatorApiBaseUrl != null ? translatorApiBaseUrl.hashCode() : 0)) * 31;
        String translatorApiPublicToken = this.translatorApiPublicToken;
        result = (result + (translatorApiPublicToken != null ? translatorApiPublicToken.hashCode() : 0)) * 31;
        Analytics analytics = this.analytics;
        result = (result + (analytics != null ? analytics.hashCode() : 0)) * 31;
        ContactTypeSelector refreshTokenDelegate = this.refreshTokenDelegate;
        result = (result + (refreshTokenDelegate != null ? refreshTokenDelegate.hashCode() : 0)) * 31;
        String userAgentHeaderValue = this.userAgentHeaderValue;
        result = (result + (userAgentHeaderValue != null ? userAgentHeaderValue.hashCode() : 0)) * 31;
        OkHttpClient okHttpClient = this.okHttpClient;
        result = (result + (okHttpClient != null ? okHttpClient.hashCode() : 0)) * 31;
        NavigationToggleFactory mainNavigationActivityDelegateFactory = this.mainNavigationActivityDelegateFactory;
        result = (result + (mainNavigationActivityDelegateFactory != null ? mainNavigationActivityDelegateFactory.hashCode() : 0)) * 31;
        RegistrationNavigatorFactory registrationNavigatorFactory = this.registrationNavigatorFactory;
        result = (result + (registrationNavigatorFactory != null ? registrationNavigatorFactory.hashCode() : 0)) * 31;
        IdentityNavigatorFactory guestStateAuthenticationNavigatorFactory = this.guestStateAuthenticationNavigatorFactory;
        result = (result + (guestStateAuthenticationNavigatorFactory != null ? guestStateAuthenticationNavigatorFactory.hashCode() : 0)) * 31;
        IdentityNavigatorFactory unverifiedMsisdnStateNavigatorFactory = this.unverifiedMsisdnStateNavigatorFactory;
        result = (result + (unverifiedMsisdnStateNavigatorFactory != null ? unverifiedMsisdnStateNavigatorFactory.hashCode() : 0)) * 31;
        boolean showGeofencingLinkInProfile = this.showGeofencingLinkInProfile;
        // Starts at 1 and is adjusted only at the very end for showBigSuccessTick.
        int showBigSuccessTickHash = 1;
        if (showGeofencingLinkInProfile) {
            showGeofencingLinkInProfile = true;
        }
        // Booleans contribute 1 for true and 0 for false before the running value is multiplied by
        // 31.
        result = (result + (showGeofencingLinkInProfile ? 1 : 0)) * 31;
        boolean enableParkingModule = this.enableParkingModule;
        if (enableParkingModule) {
            enableParkingModule = true;
        }
        result = (result + (enableParkingModule ? 1 : 0)) * 31;
        Class<?> geofencingStatusActivityClass = this.geofencingStatusActivityClass;
        result = (result + (geofencingStatusActivityClass != null ? geofencingStatusActivityClass.hashCode() : 0)) * 31;
        boolean showRewardsLinkInProfile = this.showRewardsLinkInProfile;
        if (showRewardsLinkInProfile) {
            showRewardsLinkInProfile = true;
        }
        result = (result + (showRewardsLinkInProfile ? 1 : 0)) * 31;
        Class<?> rewardsStatusActivityClass = this.rewardsStatusActivityClass;
        result = (result + (rewardsStatusActivityClass != null ? rewardsStatusActivityClass.hashCode() : 0)) * 31;
        boolean drawingUnderStatusBarEnabled = this.drawingUnderStatusBarEnabled;
        if (drawingUnderStatusBarEnabled) {
            drawingUnderStatusBarEnabled = true;
        }
        result = (result + (drawingUnderStatusBarEnabled ? 1 : 0)) * 31;
        boolean overrideSystemDatePicker = this.overrideSystemDatePicker;
        if (overrideSystemDatePicker) {
            overrideSystemDatePicker = true;
        }
        result = (result + (overrideSystemDatePicker ? 1 : 0)) * 31;
        boolean forcedProfileUpdate = this.forcedProfileUpdate;
        if (forcedProfileUpdate) {
            forcedProfileUpdate = true;
        }
        result = (result + (forcedProfileUpdate ? 1 : 0)) * 31;
        boolean profileUpdateReminderDialog = this.profileUpdateReminderDialog;
        if (profileUpdateReminderDialog) {
            profileUpdateReminderDialog = true;
        }
        int profileUpdateNonRequiredFieldsDaysInterval = this.profileUpdateNonRequiredFieldsDaysInterval;
        // Folds profileUpdateReminderDialog and then profileUpdateReminderDialogDaysInterval in
        // one expression, keeping declaration order.
        result = (((result + (profileUpdateReminderDialog ? 1 : 0)) * 31) + this.profileUpdateReminderDialogDaysInterval) * 31;
        boolean endMembershipOptionEnabled = this.endMembershipOptionEnabled;
        if (endMembershipOptionEnabled) {
            endMembershipOptionEnabled = true;
        }
        // Adds profileUpdateNonRequiredFieldsDaysInterval, read ahead at the line above, and then
        // endMembershipOptionEnabled, so the order still matches the fields.
        result = (((profileUpdateNonRequiredFieldsDaysInterval + result) * 31) + (endMembershipOptionEnabled ? 1 : 0)) * 31;
        boolean endMembershipOptOutMessageEnabled = this.endMembershipOptOutMessageEnabled;
        if (endMembershipOptOutMessageEnabled) {
            endMembershipOptOutMessageEnabled = true;
        }
        result = (result + (endMembershipOptOutMessageEnabled ? 1 : 0)) * 31;
        boolean forcedConsentsEnabled = this.forcedConsentsEnabled;
        if (forcedConsentsEnabled) {
            forcedConsentsEnabled = true;
        }
        result = (result + (forcedConsentsEnabled ? 1 : 0)) * 31;
        ConsentsRecheckConfig consentsRecheckConfig = this.consentsRecheckConfig;
        result = (result + (consentsRecheckConfig != null ? consentsRecheckConfig.hashCode() : 0)) * 31;
        String profileHeaderLabelText = this.profileHeaderLabelText;
        result = (result + (profileHeaderLabelText != null ? profileHeaderLabelText.hashCode() : 0)) * 31;
        String defaultCountryCode = this.defaultCountryCode;
        result = (result + (defaultCountryCode != null ? defaultCountryCode.hashCode() : 0)) * 31;
        LoginMode loginMode = this.loginMode;
        result = (result + (loginMode != null ? loginMode.hashCode() : 0)) * 31;
        boolean loginScreenFooterEnabled = this.loginScreenFooterEnabled;
        if (loginScreenFooterEnabled) {
            loginScreenFooterEnabled = true;
        }
        result = (result + (loginScreenFooterEnabled ? 1 : 0)) * 31;
        boolean passwordlessRegistration = this.passwordlessRegistration;
        if (passwordlessRegistration) {
            passwordlessRegistration = true;
        }
        result = (result + (passwordlessRegistration ? 1 : 0)) * 31;
        boolean shouldPasswordChangeRedirectToEmail = this.shouldPasswordChangeRedirectToEmail;
        if (shouldPasswordChangeRedirectToEmail) {
            shouldPasswordChangeRedirectToEmail = true;
        }
        result = (result + (shouldPasswordChangeRedirectToEmail ? 1 : 0)) * 31;
        IdentityStore msisdnParser = this.msisdnParser;
        result = (result + (msisdnParser != null ? msisdnParser.hashCode() : 0)) * 31;
        MemberIdParser memberIdParser = this.memberIdParser;
        result = (result + (memberIdParser != null ? memberIdParser.hashCode() : 0)) * 31;
        IdentityTag msisdnVerificationDelegate = this.msisdnVerificationDelegate;
        result = (result + (msisdnVerificationDelegate != null ? msisdnVerificationDelegate.hashCode() : 0)) * 31;
        PostAuthenticationOperation postAuthenticationOperation = this.postAuthenticationOperation;
        result = (result + (postAuthenticationOperation != null ? postAuthenticationOperation.hashCode() : 0)) * 31;
        PostAuthenticationIntentInterceptor postAuthenticationIntentInterceptor = this.postAuthenticationIntentInterceptor;
        result = (result + (postAuthenticationIntentInterceptor != null ? postAuthenticationIntentInterceptor.hashCode() : 0)) * 31;
        PostLogoutOperation postLogoutOperation = this.postLogoutOperation;
        result = (result + (postLogoutOperation != null ? postLogoutOperation.hashCode() : 0)) * 31;
        List<MagicLinkScreen> magicLinkScreens = this.magicLinkScreens;
        result = (result + (magicLinkScreens != null ? magicLinkScreens.hashCode() : 0)) * 31;
        boolean shouldMagicLinksRedirectToEmail = this.shouldMagicLinksRedirectToEmail;
        if (shouldMagicLinksRedirectToEmail) {
            shouldMagicLinksRedirectToEmail = true;
        }
        result = (result + (shouldMagicLinksRedirectToEmail ? 1 : 0)) * 31;
        boolean shouldMagicLinksRegistrationRedirectToEmail = this.shouldMagicLinksRegistrationRedirectToEmail;
        if (shouldMagicLinksRegistrationRedirectToEmail) {
            shouldMagicLinksRegistrationRedirectToEmail = true;
        }
        result = (result + (shouldMagicLinksRegistrationRedirectToEmail ? 1 : 0)) * 31;
        ImportedMemberLoginBehaviour importedMemberLoginBehaviour = this.importedMemberLoginBehaviour;
        result = (result + (importedMemberLoginBehaviour != null ? importedMemberLoginBehaviour.hashCode() : 0)) * 31;
        boolean showMagicLinkSendConfirmation = this.showMagicLinkSendConfirmation;
        if (showMagicLinkSendConfirmation) {
            showMagicLinkSendConfirmation = true;
        }
        result = (result + (showMagicLinkSendConfirmation ? 1 : 0)) * 31;
        String uiDateFormat = this.uiDateFormat;
        // Folds uiDateFormat and then legalAge in one step.
        result = (((result + (uiDateFormat != null ? uiDateFormat.hashCode() : 0)) * 31) + this.legalAge) * 31;
        boolean debugErrorMessagesEnabled = this.debugErrorMessagesEnabled;
        if (debugErrorMessagesEnabled) {
            debugErrorMessagesEnabled = true;
        }
        result = (result + (debugErrorMessagesEnabled ? 1 : 0)) * 31;
        boolean skippingAuthenticationEnabled = this.skippingAuthenticationEnabled;
        if (skippingAuthenticationEnabled) {
            skippingAuthenticationEnabled = true;
        }
        result = (result + (skippingAuthenticationEnabled ? 1 : 0)) * 31;
        List<String> disabledProfileFields = this.disabledProfileFields;
        result = (result + (disabledProfileFields != null ? disabledProfileFields.hashCode() : 0)) * 31;
        boolean showBigSuccessTick = this.showBigSuccessTick;
        // Keeps showBigSuccessTickHash at 1 when the flag is true and sets it to 0 when false, the
        // same 1 or 0 the other booleans add.
        if (!showBigSuccessTick) {
            showBigSuccessTickHash = showBigSuccessTick ? 1 : 0;
        }
        // The last field is added without a trailing multiply; e.g. running value r, flag true and
        // length 8 give (r + 1) * 31 + 8, with int overflow wrapping as Java int arithmetic does.
        return ((result + showBigSuccessTickHash) * 31) + this.minimumPasswordLength;
    }

    /**
     * Returns "Config(" followed by name=value for all fields in declaration order; objects print
     * through their own toString and nulls as "null", and the prefix is Config rather than the
     * class name.
     */
    @Override
    public String toString() {
        return "Config(appLocaleProvider=" + this.appLocaleProvider + ", localePickerConfig=" + this.localePickerConfig + ", apiLoyaltyClub=" + this.apiLoyaltyClub + ", apiClientAuthorization=" + this.apiClientAuthorization + ", apiBaseUrl=" + this.apiBaseUrl + ", translatorApiBaseUrl=" + this.translatorApiBaseUrl + ", translatorApiPublicToken=" + this.translatorApiPublicToken + ", analytics=" + this.analytics + ", refreshTokenDelegate=" + this.refreshTokenDelegate + ", userAgentHeaderValue=" + this.userAgentHeaderValue + ", okHttpClient=" + this.okHttpClient + ", mainNavigationActivityDelegateFactory=" + this.mainNavigationActivityDelegateFactory + ", registrationNavigatorFactory=" + this.registrationNavigatorFactory + ", guestStateAuthenticationNavigatorFactory=" + this.guestStateAuthenticationNavigatorFactory + ", unverifiedMsisdnStateNavigatorFactory=" + this.unverifiedMsisdnStateNavigatorFactory + ", showGeofencingLinkInProfile=" + this.showGeofencingLinkInProfile + ", enableParkingModule=" + this.enableParkingModule + ", geofencingStatusActivityClass=" + this.geofencingStatusActivityClass + ", showRewardsLinkInProfile=" + this.showRewardsLinkInProfile + ", rewardsStatusActivityClass=" + this.rewardsStatusActivityClass + ", drawingUnderStatusBarEnabled=" + this.drawingUnderStatusBarEnabled + ", overrideSystemDatePicker=" + this.overrideSystemDatePicker + ", forcedProfileUpdate=" + this.forcedProfileUpdate + ", profileUpdateReminderDialog=" + this.profileUpdateReminderDialog + ", profileUpdateReminderDialogDaysInterval=" + this.profileUpdateReminderDialogDaysInterval + ", profileUpdateNonRequiredFieldsDaysInterval=" + this.profileUpdateNonRequiredFieldsDaysInterval + ", endMembershipOptionEnabled=" + this.endMembershipOptionEnabled + ", endMembershipOptOutMessageEnabled=" + this.endMembershipOptOutMessageEnabled + ", forcedConsentsEnabled=" + this.forcedConsentsEnabled + ", consentsRecheckConfig=" + this.consentsRecheckConfig + ", profileHeaderLabelText=" + this.profileHeaderLabelText + ", defaultCountryCode=" + this.defaultCountryCode + ", loginMode=" + this.loginMode + ", loginScreenFooterEnabled=" + this.loginScreenFooterEnabled + ", passwordlessRegistration=" + this.passwordlessRegistration + ", shouldPasswordChangeRedirectToEmail=" + this.shouldPasswordChangeRedirectToEmail + ", msisdnParser=" + this.msisdnParser + ", memberIdParser=" + this.memberIdParser + ", msisdnVerificationDelegate=" + this.msisdnVerificationDelegate + ", postAuthenticationOperation=" + this.postAuthenticationOperation + ", postAuthenticationIntentInterceptor=" + this.postAuthenticationIntentInterceptor + ", postLogoutOperation=" + this.postLogoutOperation + ", magicLinkScreens=" + this.magicLinkScreens + ", shouldMagicLinksRedirectToEmail=" + this.shouldMagicLinksRedirectToEmail + ", shouldMagicLinksRegistrationRedirectToEmail=" + this.shouldMagicLinksRegistrationRedirectToEmail + ", importedMemberLoginBehaviour=" + this.importedMemberLoginBehaviour + ", showMagicLinkSendConfirmation=" + this.showMagicLinkSendConfirmation + ", uiDateFormat=" + this.uiDateFormat + ", legalAge=" + this.legalAge + ", debugErrorMessagesEnabled=" + this.debugErrorMessagesEnabled + ", skippingAuthenticationEnabled=" + this.skippingAuthenticationEnabled + ", disabledProfileFields=" + this.disabledProfileFields + ", showBigSuccessTick=" + this.showBigSuccessTick + ", minimumPasswordLength=" + this.minimumPasswordLength + ")";
    }
}
