package shared.loyalty.lib.modules.tracking;

/**
 * Implemented by the Application that hands the shared modules their config.
 */
public interface SharedConfigProvider {
    /**
     * Called on the Application object, so its class must implement this.
     */
    SharedConfig sharedConfig();
}
