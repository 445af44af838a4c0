package no.dravanor.loyaltyapp.components.dmp.tracker.api;

import java.util.List;

import no.dravanor.loyaltyapp.components.dmp.tracker.db.events.Event;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Completable;

/**
 * The DMP upload: completes when the server has accepted the events.
 */
public interface DmpService {

    /**
     * Resolved against the configured base URL. An error from the Completable leaves the events
     * stored.
     */
    @POST("events")
    Completable sendEvents(@Body List<Event> events);
}
