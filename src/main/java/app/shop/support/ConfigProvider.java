package app.shop.support;

/**
 * Supplies the shared AppConfig instance of the opening hours.
 */
public interface ConfigProvider {
    AppConfig getOpeningHoursConfig();
}
