/*
 * Declares welcome-page open and close events; close takes the page as a boxed Integer.
 */
package app.tracking.events;

public interface WelcomePagesEvents extends EventSink {

    void closeWelcomePages(Integer page);

    void openWelcomePages();

}
