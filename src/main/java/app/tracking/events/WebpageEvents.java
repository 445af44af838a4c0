/*
 * Declares one event for opening a web page by name, plus flush.
 */
package app.tracking.events;

public interface WebpageEvents extends EventSink {

    public void openWebpage(String name);

}
