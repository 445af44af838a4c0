/*
 * Declares six raf events with no arguments, covering the link, consent and info actions.
 */
package app.tracking.events;

public interface RafEvents extends EventSink {

    void copyRafLink();

    void declineRafConsent();

    void confirmRafConsent();

    void openRafConsent();

    void clickRafInfo();

    void shareRafLink();
}
