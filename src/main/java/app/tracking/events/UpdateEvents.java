/*
 * Declares five update-prompt events with no arguments: opening the prompt and the forced and
 * optional choices.
 */
package app.tracking.events;

public interface UpdateEvents extends EventSink {

    void openUpdate();

    void clickForcedUpdate();

    void declineForcedUpdate();

    void postponeOptionalUpdate();

    void clickOptionalUpdate();
}
