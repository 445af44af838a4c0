package app.tracking.events;

/**
 * Every event interface extends this, so each tracker must implement flush.
 */
public interface EventSink {

    /**
     * Attempt to flush events to destination provider.
     * */
    public void flush();
}
