/*
 * Declares one event that reports a clicked universal link with its url and member id.
 */
package app.tracking.events;

public interface UniversalLinkEvents extends EventSink {

    void clickUniversalLink(String url, int memberId);
}
