package no.dravanor.loyaltyapp.components.identity;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import no.dravanor.loyaltyapp.components.identity.api.ContactType;
import no.dravanor.loyaltyapp.components.identity.api.IdentityCardData;
import no.dravanor.loyaltyapp.components.identity.api.IdentityInfo;
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;
import no.dravanor.loyaltyapp.components.identity.msisdn.IdentityStore;
import no.dravanor.loyaltyapp.components.identity.profile.Gender;

/**
 * The member's session, kept in the app's preferences: the tokens of the sign-in and the member's
 * details. There is a session while there is an access token.
 */
public class Authenticator implements IdentityLoader {
    private static Authenticator instance;

    private final Context context;
    private final SharedPreferences preferences;
    private final IdentityStore msisdnParser;
    private List<Gender> genders;

    /**
     * One session per application.
     */
    public static synchronized Authenticator getInstance(Context context, IdentityStore msisdnParser) {
        Context application = context.getApplicationContext();
        // A different application context replaces the instance. Otherwise a later msisdnParser is
        // ignored.
        if (instance == null || instance.context != application) {
            instance = new Authenticator(application, msisdnParser);
        }
        return instance;
    }

    private Authenticator(Context context, IdentityStore msisdnParser) {
        this.context = context;
        // Private to the app. clear removes every key in this file.
        this.preferences = context.getSharedPreferences("no.dravanor.loyaltyapp.components.identity.session", Context.MODE_PRIVATE);
        this.msisdnParser = msisdnParser;
    }

    /**
     * Nothing to load: every value is read from preferences when asked for.
     */
    @Override
    public void start() {
    }

    /**
     * @return the session, or null when no member is signed in
     */
    @Override
    public IdentityInfo getData() {
        // Null without an access token, whatever else is stored.
        return getToken() != null ? getSession() : null;
    }

    public Session getSession() {
        // Built from preferences on each call, so it reflects the latest stored values.
        return new Session(getCardData(), getMemberId(), getToken());
    }

    public IdentityCardData getCardData() {
        // Read once, so the returned card data keeps these values even if they change later.
        final String name = getName();
        final String email = getEmail();
        final String msisdn = getMsisdn();
        return new IdentityCardData() {
            @Override
            public String getCardNumber() {
                return msisdn;
            }

            @Override
            public String getName() {
                return name;
            }

            @Override
            public String getEmail() {
                return email;
            }
        };
    }

    public void setTokens(String accessToken, String refreshToken) {
        // Both tokens are written in one edit. apply writes to disk later, but reads see the new
        // values at once.
        preferences.edit().putString("access_token", accessToken).putString("refresh_token", refreshToken).apply();
    }

    public String getToken() {
        return preferences.getString("access_token", null);
    }

    public String getRefreshToken() {
        return preferences.getString("refresh_token", null);
    }

    /** The value of the Authorization header of the session's requests. */
    public String bearerToken() {
        // Call only while getToken is not null.
        return "Bearer " + getToken();
    }

    public void setMemberId(int memberId) {
        preferences.edit().putInt("member_id", memberId).apply();
    }

    public int getMemberId() {
        // 0 when no member id was stored.
        return preferences.getInt("member_id", 0);
    }

    public void setEmail(String email) {
        preferences.edit().putString("email", email).apply();
    }

    public String getEmail() {
        return preferences.getString("email", null);
    }

    /**
     * Stored in the international form when it is a valid number.
     */
    public void setMsisdn(String msisdn) {
        // A number the parser rejects is stored as given. Passing null removes the stored value.
        if (msisdn != null && msisdnParser.parse(msisdn) != null) {
            msisdn = msisdnParser.parse(msisdn).getMsisdn();
        }
        preferences.edit().putString("msisdn", msisdn).apply();
    }

    public String getMsisdn() {
        return preferences.getString("msisdn", null);
    }

    public String getName() {
        return preferences.getString("full_name", null);
    }

    /**
     * @return the birthday stored with the personal details, or null when there is none
     */
    public Date getBirthday() {
        String birthday = preferences.getString("birthday", null);
        try {
            // Expects the yyyy-MM-dd text passed to setPersonalDetails, and any other text gives
            // null. Locale.US keeps the digits parseable whatever the device locale.
            return birthday == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * @return how the member is reached: by email when one is on file, else by phone
     */
    public ContactType getContactType() {
        // Email wins when both are on file. Null when neither is.
        if (getEmail() != null) {
            return ContactType.EMAIL;
        }
        return getMsisdn() != null ? ContactType.MSISDN : null;
    }

    /**
     * The genders the member can choose from in the profile.
     */
    public void setGenders(List<Gender> genders) {
        // Kept in memory only, not in preferences, so the list is lost with the process.
        this.genders = genders;
    }

    public List<Gender> getGenders() {
        return genders;
    }

    public void setPersonalDetails(String birthday, String fullName, String genderApiName, String genderName) {
        // All four values are written in one edit, and a null value removes its key. The birthday
        // must be yyyy-MM-dd text for getBirthday to read it.
        preferences.edit()
                .putString("birthday", birthday)
                .putString("full_name", fullName)
                .putString("gender", genderApiName)
                .putString("gender_name", genderName)
                .apply();
    }

    /**
     * The session as the identity API hands it out: the card data, the member id (as the error
     * code) and the access token (as the message).
     */
    public static final class Session implements IdentityInfo {
        private final IdentityCardData cardData;
        private final int memberId;
        private final String token;

        Session(IdentityCardData cardData, int memberId, String token) {
            this.cardData = cardData;
            this.memberId = memberId;
            this.token = token;
        }

        @Override
        public IdentityCardData getCardData() {
            return cardData;
        }

        @Override
        public int getErrorCode() {
            return memberId;
        }

        @Override
        public String getMessage() {
            return token;
        }

        public String getEmail() {
            return cardData.getEmail();
        }
    }

    /**
     * Ends the session.
     */
    public void clear() {
        genders = null;
        // Removes every key in the session file, not only the tokens.
        preferences.edit().clear().apply();
    }
}
