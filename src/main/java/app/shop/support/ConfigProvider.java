package app.shop.support;

/**
 * Supplies the shared Config instance.
 */
public interface ConfigProvider {
    Config getConfig();
}
