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
 * Settings the refer-a-friend feature reads at runtime; getter names and the types they return do
 * not match, so go by the type.
 */
public abstract class ReferFriendConfig {
    public abstract RafEvents getAnalytics();
    public abstract String getAppId();
    public abstract String getApiKey();
    public abstract Locale getLocale();
    public abstract IdentityNavigatorFactory getUserSession();
    public abstract OkHttpClient getNetworkLimiter();
    public abstract PostLogoutOperation getConsentStore();
    public abstract ContactTypeSelector getSessionStore();
    public abstract IdentityLoader getAuthState();

    /**
     * The only way to get a builder; ReferFriendConfigBuilder supplies the concrete
     * implementation.
     */
    public static Builder builder() {
        return new ReferFriendConfigBuilder();
    }

    /**
     * Each setter returns the builder so calls can be chained before build().
     */
    public abstract static class Builder {
        public abstract ReferFriendConfig build();

        public abstract Builder setAnalytics(RafEvents analytics);
        public abstract Builder setAppId(String value);
        public abstract Builder setApiKey(String value);
        public abstract Builder setLocale(Locale value);
        public abstract Builder setUserSession(IdentityNavigatorFactory value);
        public abstract Builder setNetworkLimiter(OkHttpClient value);
        public abstract Builder setConsentStore(PostLogoutOperation value);
        public abstract Builder setSessionStore(ContactTypeSelector value);
        public abstract Builder setAuthState(IdentityLoader value);
    }
}
