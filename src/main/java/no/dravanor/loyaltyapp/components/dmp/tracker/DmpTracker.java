/*
 * Records analytics events in a local database and uploads them in batches. getInstance builds one
 * tracker per application context and wires the HTTP service, the identity preferences, the JSON
 * converter and the event DAO through the module's factories. track merges the stored member
 * properties with the event's own and inserts the event. flush runs upload on the io scheduler:
 * upload lists the stored events, sends them, and deletes them only after the send completes.
 * setMember and clearMember change the preferences entry that every later track reads.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import javax.inject.Provider;

import app.logging.Logger;
import dagger.internal.MembersInjectors;
import no.dravanor.loyaltyapp.components.dmp.tracker.api.DmpService;
import no.dravanor.loyaltyapp.components.dmp.tracker.converter.PropertiesConverter;
import no.dravanor.loyaltyapp.components.dmp.tracker.db.events.DatabaseHelper;
import no.dravanor.loyaltyapp.components.dmp.tracker.db.events.Event;
import no.dravanor.loyaltyapp.components.dmp.tracker.db.events.EventDao;
import no.dravanor.loyaltyapp.components.dmp.tracker.db.events.EventDaoFactory;
import no.dravanor.loyaltyapp.components.dmp.tracker.db.events.EventMapperFactory;
import no.dravanor.loyaltyapp.components.dmp.tracker.di.module.ApiConfigFactory;
import no.dravanor.loyaltyapp.components.dmp.tracker.di.module.ContextFactory;
import no.dravanor.loyaltyapp.components.dmp.tracker.di.module.DmpServiceFactory;
import no.dravanor.loyaltyapp.components.dmp.tracker.di.module.GsonFactory;
import no.dravanor.loyaltyapp.components.dmp.tracker.di.module.IdentityPreferencesFactory;
import no.dravanor.loyaltyapp.components.dmp.tracker.di.module.OkHttpClientFactory;
import no.dravanor.loyaltyapp.components.dmp.tracker.di.module.TrackerConfigFactory;
import no.dravanor.loyaltyapp.components.dmp.tracker.di.module.TrackerModule;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Stores each tracked event, with the current member's properties, in the events database;
 * flush uploads the stored events and deletes them once the server has accepted them.
 */
public class DmpTracker {
    /**
     * The preferences key under which the member's properties are kept as JSON text.
     */
    private static final String MEMBER_KEY = "member";
    private static DmpTracker instance;

    private final Context context;
    private final EventDao eventDao;
    private final DmpService service;
    private final SharedPreferences identity;
    private final PropertiesConverter converter;

    /**
     * One tracker per application.
     */
    public static synchronized DmpTracker getInstance(Context context, DmpConfig config) {
        Context application = context.getApplicationContext();
        // The check compares contexts by reference, so a different application context builds a
        // new tracker that replaces the old one.
        if (instance == null || instance.context != application) {
            instance = new DmpTracker(new TrackerModule(application, config));
        }
        return instance;
    }

    private DmpTracker(TrackerModule module) {
        Provider<Context> contextProvider = ContextFactory.create(module);
        Provider<DmpConfig> configProvider = TrackerConfigFactory.create(module);
        Provider<Gson> gsonProvider = GsonFactory.create(module);
        context = contextProvider.get();
        // The same config provider feeds the service, the HTTP client and the api key
        // configuration, so all three use one DmpConfig.
        service = DmpServiceFactory.create(module, configProvider,
                OkHttpClientFactory.create(module, configProvider, ApiConfigFactory.create(module, configProvider)),
                gsonProvider).get();
        identity = IdentityPreferencesFactory.create(module, contextProvider).get();
        converter = new PropertiesConverter(gsonProvider.get());
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        // The lambdas return the same helper and converter on each call, so the DAO maps event
        // properties with the converter that also stores the member.
        eventDao = EventDaoFactory.create(() -> databaseHelper,
                EventMapperFactory.create(MembersInjectors.noOp(), () -> converter)).get();
    }

    public void track(String type) {
        track(type, new DmpProperties());
    }

    public void track(String type, DmpProperties properties) {
        // member() returns a new map each time, so putAll leaves the stored member untouched.
        // Event properties overwrite member properties under the same key: with member {tier:
        // gold} and event {tier: silver}, the event stores silver.
        HashMap<String, Object> values = member();
        values.putAll(properties.getValues());
        eventDao.insertEvent(Event.builder().setType(type).setProperties(values).build());
    }

    /**
     * Uploads in the background; events the server refuses stay stored for the next flush.
     */
    public void flush() {
        // The result, the number of rows deleted, is ignored. Any error from listing, sending or
        // deleting is only logged.
        Observable.fromCallable(this::upload)
                .subscribeOn(Schedulers.io())
                .subscribe(deleted -> {
                }, error -> Logger.logWarningWithThrowable(error, "DMP upload failed"));
    }

    /** One upload at a time, so that events being uploaded are not listed and sent again. */
    private synchronized int upload() {
        // toBlocking().first() blocks the io thread until the DAO emits its first list.
        List<Event> events = eventDao.listEventsObservable().toBlocking().first();
        // With no stored events nothing is sent and 0 is returned. andThen subscribes to the
        // delete only after sendEvents completes, and only the listed events are deleted, so
        // events tracked during the send stay stored.
        return events.isEmpty() ? 0
                : service.sendEvents(events).andThen(eventDao.deleteEventsObservable(events)).toBlocking().first();
    }

    /**
     * The member's properties are added to every event tracked until clearMember.
     */
    public void setMember(DmpProperties member) {
        // apply writes to disk in the background, but the preferences in memory change at once, so
        // the next track already sees the new member.
        identity.edit().putString(MEMBER_KEY, converter.serialize(member.getValues())).apply();
    }

    public void clearMember() {
        identity.edit().remove(MEMBER_KEY).apply();
    }

    private HashMap<String, Object> member() {
        String member = identity.getString(MEMBER_KEY, null);
        // When no member is stored, getString returns null and the event gets only its own
        // properties.
        return member == null ? new HashMap<>() : converter.deserialize(member);
    }
}
