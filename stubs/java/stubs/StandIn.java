package stubs;

import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * Starts the stand-in backend once per test JVM and points the app's settings (the "loyalty.*"
 * system properties) at it; call it before the App starts, as a @BeforeClass does.
 */
public final class StandIn {
    private static Backend backend;

    private StandIn() {
    }

    public static synchronized Backend start() throws IOException {
        if (backend == null) {
            backend = Backend.start();
            JsonObject data = backend.data();
            set("identity.url", backend.url("api"));
            set("identity.client", data.getAsJsonObject("identity").get("clientId").getAsString());
            set("identity.authorization", data.getAsJsonObject("identity").get("clientAuthorization").getAsString());
            set("dmp.url", backend.url("dmp/"));
            set("dmp.key", data.getAsJsonObject("dmp").get("apiKey").getAsString());
            set("vcs.url", backend.url("vcs/android"));
            set("push.instance", "stand-in");
            set("offers.url", backend.url("offers/"));
            set("shops.url", backend.url("shops/"));
            set("shops.key", data.getAsJsonObject("shops").get("apiKey").getAsString());
            set("raf.url", backend.url("raf/"));
            set("raf.key", data.getAsJsonObject("raf").get("apiKey").getAsString());
            set("articles.url", backend.url("articles/"));
            set("openingHours.url", backend.url(""));
            set("openingHours.key", data.getAsJsonObject("openingHours").get("apiKey").getAsString());
        }
        return backend;
    }

    /** A setting given on the command line (-Dloyalty.NAME=VALUE) stays as given. */
    private static void set(String name, String value) {
        if (System.getProperty("loyalty." + name) == null) {
            System.setProperty("loyalty." + name, value);
        }
    }

    /**
     * Ends a test: the backend goes back to its seeded data for the next App, and another App may
     * start in this JVM. Each test starts the App anew, while the image loader and the offers,
     * articles and refer-a-friend components are kept once per process.
     */
    public static void endApp() throws ReflectiveOperationException, IOException {
        backend.reset();
        clear(com.squareup.picasso.Picasso.class, "singleton");
        clear(app.offers.di.OffersComponentProvider.class, "component");
        clear(no.dravanor.loyaltyapp.components.articles.di.ArticlesComponentProvider.class, "component");
        clear(no.dravanor.loyaltyapp.components.referfriend.di.ReferFriendComponentProvider.class, "componentInstance");
    }

    private static void clear(Class<?> holder, String field) throws ReflectiveOperationException {
        java.lang.reflect.Field singleton = holder.getDeclaredField(field);
        singleton.setAccessible(true);
        singleton.set(null, null);
    }
}
