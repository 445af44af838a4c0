/*
 * Collects the nine refer-a-friend settings through chained setters and turns them into a
 * ReferFriendConfig whose getters read them back. build checks every setting for null first and
 * throws, so any config it returns has all nine set. The built config keeps a reference to this
 * builder instead of copying the values, so a setter called after build changes what that config
 * returns.
 */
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
    private String endpoint;
    private String apiKey;
    private Locale locale;
    private IdentityNavigatorFactory loginNavigatorFactory;
    private OkHttpClient okHttpClient;
    private PostLogoutOperation postLogoutOperation;
    private ContactTypeSelector refreshTokenDelegate;
    private IdentityLoader sessionProvider;

    @Override
    public ReferFriendConfig build() {
        // The array lists every field; a new setting must be added here too, or build lets it
        // through unset.
        Object[] values = {analytics, endpoint, apiKey, locale, loginNavigatorFactory, okHttpClient, postLogoutOperation, refreshTokenDelegate, sessionProvider};
        for (Object value : values) {
            // Only null is rejected: an empty endpoint or api key passes the check.
            if (value == null) {
                // The message does not say which setting is missing; the first null found ends the
                // loop.
                throw new IllegalStateException("Every refer-a-friend setting must be set");
            }
        }
        return new Config(this);
    }

    /**
     * Each setter stores its argument as given, null included, and returns this builder so calls
     * can be chained; a null only fails later, at build.
     */
    @Override
    public ReferFriendConfig.Builder setAnalytics(RafEvents analytics) {
        this.analytics = analytics;
        return this;
    }

    @Override
    public ReferFriendConfig.Builder setEndpoint(String value) {
        this.endpoint = value;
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
    public ReferFriendConfig.Builder setLoginNavigatorFactory(IdentityNavigatorFactory value) {
        this.loginNavigatorFactory = value;
        return this;
    }

    @Override
    public ReferFriendConfig.Builder setOkHttpClient(OkHttpClient value) {
        this.okHttpClient = value;
        return this;
    }

    @Override
    public ReferFriendConfig.Builder setPostLogoutOperation(PostLogoutOperation value) {
        this.postLogoutOperation = value;
        return this;
    }

    @Override
    public ReferFriendConfig.Builder setRefreshTokenDelegate(ContactTypeSelector value) {
        this.refreshTokenDelegate = value;
        return this;
    }

    @Override
    public ReferFriendConfig.Builder setSessionProvider(IdentityLoader value) {
        this.sessionProvider = value;
        return this;
    }

    /**
     * Answers each getter from the builder's field at call time, so the values are the builder's
     * current ones, not a snapshot taken at build.
     */
    private static final class Config extends ReferFriendConfig {
        /**
         * Shared with the builder that created this config.
         */
        private final ReferFriendConfigBuilder values;

        Config(ReferFriendConfigBuilder values) {
            this.values = values;
        }

        @Override
        public RafEvents getAnalytics() {
            return values.analytics;
        }

        @Override
        public String getEndpoint() {
            return values.endpoint;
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
        public IdentityNavigatorFactory getLoginNavigatorFactory() {
            return values.loginNavigatorFactory;
        }

        @Override
        public OkHttpClient getOkHttpClient() {
            return values.okHttpClient;
        }

        @Override
        public PostLogoutOperation getPostLogoutOperation() {
            return values.postLogoutOperation;
        }

        @Override
        public ContactTypeSelector getRefreshTokenDelegate() {
            return values.refreshTokenDelegate;
        }

        @Override
        public IdentityLoader getSessionProvider() {
            return values.sessionProvider;
        }
    }
}
