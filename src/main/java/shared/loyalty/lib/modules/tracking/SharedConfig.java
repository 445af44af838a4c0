package shared.loyalty.lib.modules.tracking;

/**
 * The settings the shared modules take from the app; the app sets none beyond their defaults.
 */
public final class SharedConfig {
}
