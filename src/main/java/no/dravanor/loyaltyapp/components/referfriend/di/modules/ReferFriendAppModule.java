package no.dravanor.loyaltyapp.components.referfriend.di.modules;

import android.app.Application;
import android.content.Context;

import okhttp3.OkHttpClient;

import no.dravanor.loyaltyapp.components.networking2.NetworkClient;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendConfigProvider;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendConfig;
import no.dravanor.loyaltyapp.components.referfriend.api.ReferFriendApi;
import no.dravanor.loyaltyapp.components.referfriend.api.ReferFriendManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.GsonBuilder;

/**
 * Application-wide module; the Application must implement ReferFriendConfigProvider or the
 * constructor fails.
 */
public class ReferFriendAppModule {
  private final ReferFriendConfigProvider configProvider;
  private final Context context;

  public ReferFriendAppModule(Application application) {
    // This cast throws ClassCastException when the application does not implement
    // ReferFriendConfigProvider.
    configProvider = (ReferFriendConfigProvider) application;
    // The application context is kept, not the Application itself, so objects built here hold no
    // activity.
    context = application.getApplicationContext();
  }

  public Context getContext() {
    return context;
  }

  public ReferFriendConfig getComponent() {
    // The config is read from the application on every call rather than cached.
    return configProvider.referFriendConfig();
  }

  NetworkClient provideNetworkHelper() {
    return new NetworkClient(context);
  }

  public OkHttpClient provideHttpClient(ReferFriendConfig config) {
    // A new client is built from the given client's settings, so that client itself is not
    // changed.
    return config.getOkHttpClient().newBuilder()
            .build();
  }

  public ReferFriendApi provideReferFriendApi(ReferFriendConfig config, OkHttpClient networkClient) {
    // Retrofit rejects an endpoint that is not a valid URL.
    String endpoint = config.getEndpoint();
    Retrofit restAdapter = new Retrofit.Builder()
            .client(networkClient)
            .baseUrl(endpoint)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
            .build();
    return restAdapter.create(ReferFriendApi.class);
  }

  public ReferFriendManager provideReferFriendManager(NetworkClient client, ReferFriendApi api, ReferFriendConfig config) {
    return new ReferFriendManager(client, api, config);
  }
}
