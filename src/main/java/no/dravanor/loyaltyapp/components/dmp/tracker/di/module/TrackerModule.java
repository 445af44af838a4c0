/*
 * Supplies the tracker's dependencies from the Context and DmpConfig it is built with, and the
 * generated factories call its methods. The config yields an ApiConfig built from the API key,
 * which becomes an interceptor on the OkHttp client; the client and Gson then feed the Retrofit
 * DmpService. Gson uses the same date pattern as the events database, along with a custom Event
 * adapter.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import okhttp3.OkHttpClient;

import no.dravanor.loyaltyapp.components.dmp.tracker.DmpConfig;
import no.dravanor.loyaltyapp.components.dmp.tracker.api.ApiConfig;
import no.dravanor.loyaltyapp.components.dmp.tracker.api.DmpService;
import no.dravanor.loyaltyapp.components.dmp.tracker.db.events.Event;
import no.dravanor.loyaltyapp.components.dmp.tracker.db.events.EventsContract;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class TrackerModule {
    private final Context context;
    private final DmpConfig config;

    public TrackerModule(Context context, DmpConfig config) {
        this.config = config;
        this.context = context;
    }

    ApiConfig createApiConfig(DmpConfig config) {
        return new ApiConfig(config.getApiKey());
    }

    DmpConfig getConfig() {
        return config;
    }

    Context getContext() {
        return context;
    }

    /**
     * The RxJava call adapter lets DmpService methods return Observables, and the Gson converter
     * uses the event-aware Gson from createGson.
     */
    DmpService createDmpService(DmpConfig config, OkHttpClient client, Gson gson) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(config.getBaseUrl())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(DmpService.class);
    }

    Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        // Null fields are written as JSON null instead of being dropped.
        builder.serializeNulls();
        // Same pattern as database dates, so JSON dates and stored dates share one text form.
        builder.setDateFormat(EventsContract.dateFormat.toPattern());
        builder.registerTypeAdapterFactory(new TypeAdapterFactory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                // Covers Event and any subclass; returning null lets Gson use its other adapters
                // for every other type.
                return Event.class.isAssignableFrom(type.getRawType()) ? (TypeAdapter<T>) Event.typeAdapter(gson) : null;
            }
        });
        return builder.create();
    }

    SharedPreferences getIdentityPreferences(Context context) {
        return context.getSharedPreferences("no.dravanor.loyaltyapp.components.dmp.tracker.identity", Context.MODE_PRIVATE);
    }

    OkHttpClient createOkHttpClient(DmpConfig config, ApiConfig apiConfig) {
        // newBuilder starts from the configured client's settings, so the client in DmpConfig
        // itself does not get the added interceptor.
        OkHttpClient.Builder builder = config.getOkHttpClient().newBuilder();
        builder.addInterceptor(apiConfig);
        return builder.build();
    }

    SharedPreferences getSuperPropertiesPreferences(Context context) {
        return context.getSharedPreferences("no.dravanor.loyaltyapp.components.dmp.tracker.super_properties", Context.MODE_PRIVATE);
    }
}
