package shared.loyalty.lib.modules.config;

/**
 * Implemented by the Application that hands the web screens their config.
 */
public interface ConfigProvider {
    /**
     * Called on the Application object, so its class must implement this.
     */
    AppConfig appConfig();
}
