/*
 * Abstract holder for refer-a-friend settings, each read through its own getter: analytics events,
 * server endpoint and API key, locale, HTTP client, and identity hooks for login navigation,
 * logout, token refresh and session data. Instances come from builder(), which returns a
 * ReferFriendConfigBuilder; callers chain the setters, each of which returns a Builder, and finish
 * with build().
 */
package no.dravanor.loyaltyapp.components.referfriend;

import java.util.Locale;

import okhttp3.OkHttpClient;
import app.tracking.events.RafEvents;
import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;
import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigatorFactory;
import no.dravanor.loyaltyapp.components.identity.api.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.referfriend.config.ReferFriendConfigBuilder;

/**
 * Settings the refer-a-friend feature reads at runtime.
 */
public abstract class ReferFriendConfig {
    public abstract RafEvents getAnalytics();
    public abstract String getEndpoint();
    public abstract String getApiKey();
    public abstract Locale getLocale();
    public abstract IdentityNavigatorFactory getLoginNavigatorFactory();
    public abstract OkHttpClient getOkHttpClient();
    public abstract PostLogoutOperation getPostLogoutOperation();
    public abstract ContactTypeSelector getRefreshTokenDelegate();
    /**
     * ReferFriendManager calls getData() on this before every request to decide whether to call
     * the server and to build the Authorization header.
     */
    public abstract IdentityLoader getSessionProvider();

    /**
     * Returns a new ReferFriendConfigBuilder on every call, so builders are not shared between
     * callers.
     */
    public static Builder builder() {
        return new ReferFriendConfigBuilder();
    }

    public abstract static class Builder {
        public abstract ReferFriendConfig build();

        public abstract Builder setAnalytics(RafEvents analytics);
        public abstract Builder setEndpoint(String value);
        public abstract Builder setApiKey(String value);
        public abstract Builder setLocale(Locale value);
        public abstract Builder setLoginNavigatorFactory(IdentityNavigatorFactory value);
        public abstract Builder setOkHttpClient(OkHttpClient value);
        public abstract Builder setPostLogoutOperation(PostLogoutOperation value);
        public abstract Builder setRefreshTokenDelegate(ContactTypeSelector value);
        public abstract Builder setSessionProvider(IdentityLoader value);
    }
}
