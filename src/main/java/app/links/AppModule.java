package app.links;

/**
 * The application hands the link handling its config.
 */
public interface AppModule {

    /**
     * Returns the Config that holds the analytics, listener, processor, locale and identity parts.
     */
    Config getLinksConfig();
}
