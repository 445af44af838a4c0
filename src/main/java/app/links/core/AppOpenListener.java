package app.links.core;

/**
 * Told when the app was opened, from the launcher or from a link.
 */
public interface AppOpenListener {

    /**
     * Called for launcher opens and for link opens alike; no argument tells which.
     */
    void onAppOpened();
}
