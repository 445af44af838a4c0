package no.dravanor.loyaltyapp.components.referfriend.config;

import java.util.Locale;

import app.tracking.events.RafEvents;
import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;
import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigatorFactory;
import no.dravanor.loyaltyapp.components.identity.api.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendConfig;
import okhttp3.OkHttpClient;

/**
 * Builds the refer-a-friend config; build fails when a value was not set.
 */
public final class ReferFriendConfigBuilder extends ReferFriendConfig.Builder {
    private RafEvents analytics;
    private String appId;
    private String apiKey;
    private Locale locale;
    private IdentityNavigatorFactory userSession;
    private OkHttpClient networkLimiter;
    private PostLogoutOperation consentStore;
    private ContactTypeSelector sessionStore;
    private IdentityLoader authState;

    @Override
    public ReferFriendConfig build() {
        Object[] values = {analytics, appId, apiKey, locale, userSession, networkLimiter, consentStore, sessionStore, authState};
        for (Object value : values) {
            if (value == null) {
                throw new IllegalStateException("Every refer-a-friend setting must be set");
            }
        }
        return new Config(this);
    }

    @Override
    public ReferFriendConfig.Builder setAnalytics(RafEvents analytics) {
        this.analytics = analytics;
        return this;
    }

    @Override
    public ReferFriendConfig.Builder setAppId(String value) {
        this.appId = value;
        return this;
    }

    @Override
    public ReferFriendConfig.Builder setApiKey(String value) {
        this.apiKey = value;
        return this;
    }

    @Override
    public ReferFriendConfig.Builder setLocale(Locale value) {
        this.locale = value;
        return this;
    }

    @Override
    public ReferFriendConfig.Builder setUserSession(IdentityNavigatorFactory value) {
        this.userSession = value;
        return this;
    }

    @Override
    public ReferFriendConfig.Builder setNetworkLimiter(OkHttpClient value) {
        this.networkLimiter = value;
        return this;
    }

    @Override
    public ReferFriendConfig.Builder setConsentStore(PostLogoutOperation value) {
        this.consentStore = value;
        return this;
    }

    @Override
    public ReferFriendConfig.Builder setSessionStore(ContactTypeSelector value) {
        this.sessionStore = value;
        return this;
    }

    @Override
    public ReferFriendConfig.Builder setAuthState(IdentityLoader value) {
        this.authState = value;
        return this;
    }

    private static final class Config extends ReferFriendConfig {
        private final ReferFriendConfigBuilder values;

        Config(ReferFriendConfigBuilder values) {
            this.values = values;
        }

        @Override
        public RafEvents getAnalytics() {
            return values.analytics;
        }

        @Override
        public String getAppId() {
            return values.appId;
        }

        @Override
        public String getApiKey() {
            return values.apiKey;
        }

        @Override
        public Locale getLocale() {
            return values.locale;
        }

        @Override
        public IdentityNavigatorFactory getUserSession() {
            return values.userSession;
        }

        @Override
        public OkHttpClient getNetworkLimiter() {
            return values.networkLimiter;
        }

        @Override
        public PostLogoutOperation getConsentStore() {
            return values.consentStore;
        }

        @Override
        public ContactTypeSelector getSessionStore() {
            return values.sessionStore;
        }

        @Override
        public IdentityLoader getAuthState() {
            return values.authState;
        }
    }
}
