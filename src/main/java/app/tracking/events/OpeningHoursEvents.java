/*
 * Declares the single opening-hours screen event, plus flush from EventSink.
 */
package app.tracking.events;

public interface OpeningHoursEvents extends EventSink {

    void openOpeningHours();

}
