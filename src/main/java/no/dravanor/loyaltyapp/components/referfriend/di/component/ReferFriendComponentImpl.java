/*
 * Builds the app-wide refer-friend graph from a single ReferFriendAppModule: context, config,
 * network client, OkHttp client, API and manager. Every provider is wrapped in DoubleCheck, so
 * each object is created on first request and reused for the life of this component. The three
 * getters hand those shared instances to child components. Builder takes only the app module, and
 * build() fails without it.
 */
package no.dravanor.loyaltyapp.components.referfriend.di.component;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

import no.dravanor.loyaltyapp.components.networking2.NetworkClient;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendConfig;
import no.dravanor.loyaltyapp.components.referfriend.api.ReferFriendApi;
import no.dravanor.loyaltyapp.components.referfriend.api.ReferFriendManager;
import no.dravanor.loyaltyapp.components.referfriend.di.modules.ComponentFromAppModuleFactory;
import no.dravanor.loyaltyapp.components.referfriend.di.modules.ContextFromAppModuleFactory;
import no.dravanor.loyaltyapp.components.referfriend.di.modules.HttpClientFactory;
import no.dravanor.loyaltyapp.components.referfriend.di.modules.NetworkHelperFactory;
import no.dravanor.loyaltyapp.components.referfriend.di.modules.ReferFriendApiFactory;
import no.dravanor.loyaltyapp.components.referfriend.di.modules.ReferFriendAppModule;
import no.dravanor.loyaltyapp.components.referfriend.di.modules.ReferFriendManagerFactory;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "CheckReturnValue",
  "DefaultPackage"
})
public final class ReferFriendComponentImpl implements ReferFriendComponent {
  private Provider<ReferFriendConfig> configProvider;

  private Provider<Context> contextProvider;

  private Provider<NetworkClient> networkProvider;

  private Provider<OkHttpClient> httpClientProvider;

  private Provider<ReferFriendApi> apiProvider;

  private Provider<ReferFriendManager> managerProvider;

  private ReferFriendComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters where one provider feeds another: configProvider before httpClientProvider,
    // both before apiProvider, and networkProvider, apiProvider and configProvider before
    // managerProvider.
    this.contextProvider = DoubleCheck.provider(ContextFromAppModuleFactory.create(builder.appModule));
    this.configProvider = DoubleCheck.provider(ComponentFromAppModuleFactory.create(builder.appModule));
    this.networkProvider = DoubleCheck.provider(NetworkHelperFactory.create(builder.appModule));
    this.httpClientProvider = DoubleCheck.provider(HttpClientFactory.create(builder.appModule, configProvider));
    this.apiProvider = DoubleCheck.provider(ReferFriendApiFactory.create(builder.appModule, configProvider, httpClientProvider));
    this.managerProvider = DoubleCheck.provider(ReferFriendManagerFactory.create(builder.appModule, networkProvider, apiProvider, configProvider));
  }

  @Override
  public ReferFriendConfig getRepository() {
    // Returns the same config instance on every call, since configProvider is a DoubleCheck
    // wrapper.
    return configProvider.get();
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  @Override
  public ReferFriendManager getManager() {
    // Returns the single ReferFriendManager held by its DoubleCheck wrapper; child components
    // reach the manager through this method.
    return managerProvider.get();
  }

  public static final class Builder {
    private ReferFriendAppModule appModule;

    private Builder() {
    }

    /**
     * A null module fails here with a NullPointerException from Preconditions.checkNotNull.
     */
    public Builder applicationModule(ReferFriendAppModule applicationModule) {
      this.appModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Throws IllegalStateException when applicationModule() was never called.
     */
    public ReferFriendComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(ReferFriendAppModule.class.getCanonicalName() + " must be set");
      }
      return new ReferFriendComponentImpl(this);
    }
  }
}
