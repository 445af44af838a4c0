package app.offers.di.component;

import android.content.Context;

import app.tracking.events.AnalyticsTracker;
import app.links.core.LinkProcessor;
import no.dravanor.loyaltyapp.components.offers.AppConfig;
import app.offers.di.module.AnalyticsModule_AAnalyticsTrackerUiFactory;
import app.offers.di.module.AppConfigModule_AConfigFactory;
import app.offers.di.module.AppModule;
import app.offers.di.module.ContextModule_AContextFactory;
import app.offers.di.module.IdentityServiceModule_AIdentityServicFactory;
import app.offers.di.module.IdentityStateModule_AIdentityStateFactory;
import app.offers.di.module.LinksModule_ALinksApiFactory;
import app.offers.di.module.OffersApiModule_AOffersApiFactory;
import app.offers.di.module.RetrofitModule_ARetroFactory;
import app.offers.di.module.SettingsModule_SettingsFactory;
import app.offers.di.module.TranslatorModule_ATranslatorApiFactory;
import app.offers.di.module.UserSessionModule_AUserSessionFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;
import no.dravanor.loyaltyapp.components.identity.api.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.offers.api.AuthInterceptor;
import no.dravanor.loyaltyapp.components.offers.api.AuthInterceptor_Factory;
import no.dravanor.loyaltyapp.components.offers.api.LinksApi;
import no.dravanor.loyaltyapp.components.offers.api.OffersApi;
import no.dravanor.loyaltyapp.components.offers.api.OffersApiManager;
import no.dravanor.loyaltyapp.components.offers.api.OffersApiManager_Factory;
import no.dravanor.loyaltyapp.components.offers.api.TranslatorApi;
import no.dravanor.loyaltyapp.components.offers.api.interactors.GetOfferInteractor;
import no.dravanor.loyaltyapp.components.offers.api.interactors.GetOfferInteractor_Factory;
import no.dravanor.loyaltyapp.components.offers.api.interactors.GetOffersInteractor;
import no.dravanor.loyaltyapp.components.offers.api.interactors.GetOffersInteractor_Factory;
import no.dravanor.loyaltyapp.components.offers.api.interactors.GetOffersMetadataInteractor;
import no.dravanor.loyaltyapp.components.offers.api.interactors.GetOffersMetadataInteractor_Factory;
import no.dravanor.loyaltyapp.components.offers.tools.OfferPreferences;
import no.dravanor.loyaltyapp.components.offers.tools.OfferPreferencesFactory;
import no.dravanor.loyaltyapp.components.offers.views.offers.OffersPresenter2;
import no.dravanor.loyaltyapp.components.offers.views.offers.OffersPresenterFactory2;
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FiltersManager;
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FiltersManagerFactory;

import retrofit2.Retrofit;

/**
 * Object graph behind OffersComponent. Providers wrapped in DoubleCheck hand out one instance for
 * the life of this component. The rest build a new object on every get().
 */
public final class DaggerOffersComponent implements OffersComponent {
  private Provider<Context> aContextProvider;
  private Provider<AppConfig> aConfigProvider;
  private Provider<LinkProcessor> settingsProvider;
  private Provider<AuthInterceptor> authInterceptorProvider;
  private Provider<Retrofit> aRetroProvider;
  private Provider<OffersApi> aOffersApiProvider;
  private Provider<TranslatorApi> aTranslatorApiProvider;
  private Provider<OffersApiManager> offersManagerProvider;
  private Provider<LinksApi> aLinksApiProvider;
  private Provider<ContactTypeSelector> aIdentityServicProvider;
  private Provider<PostLogoutOperation> aIdentityStateProvider;
  private Provider<IdentityLoader> aUserSessionProvider;
  private Provider<GetOffersMetadataInteractor> offersMetadataInteractorProvider;
  private Provider<FiltersManager> filtersManagerProvider;
  private Provider<OfferPreferences> offerPreferencesProvider;
  private Provider<GetOffersInteractor> getOffersInteractorProvider;
  private Provider<GetOfferInteractor> getOfferInteractorProvider;
  private Provider<OffersPresenter2> aOffersPresenterUiProvider;
  private Provider<AnalyticsTracker> aAnalyticsTrackerUiProvider;

  private DaggerOffersComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider must be assigned before it is passed to a later factory. A factory keeps the
   * reference it receives, so passing a field that is still null breaks every later get().
   */
  private void initialize(final Builder builder) {
    // Context and AppConfig are cached first because nearly every later factory reads them.
    this.aContextProvider = DoubleCheck.provider(ContextModule_AContextFactory.create(builder.appModule));
    this.aConfigProvider = DoubleCheck.provider(AppConfigModule_AConfigFactory.create(builder.appModule));
    this.settingsProvider =
        DoubleCheck.provider(SettingsModule_SettingsFactory.create(builder.appModule, this.aConfigProvider));
    // Not cached: each Retrofit built below gets its own AuthInterceptor.
    this.authInterceptorProvider = AuthInterceptor_Factory.create(this.aConfigProvider);
    // Not cached: every get() builds a new Retrofit. Only the cached APIs below call it, so each
    // API ends up with its own Retrofit, built once.
    this.aRetroProvider =
        RetrofitModule_ARetroFactory.create(
            builder.appModule, this.aConfigProvider, this.authInterceptorProvider);
    this.aOffersApiProvider =
        DoubleCheck.provider(OffersApiModule_AOffersApiFactory.create(builder.appModule, this.aRetroProvider));
    this.aTranslatorApiProvider =
        DoubleCheck.provider(TranslatorModule_ATranslatorApiFactory.create(builder.appModule, this.aRetroProvider));
    // Not cached: each get(), including each getOffersApiManager() call, gives a new manager over
    // the same cached OffersApi and TranslatorApi.
    this.offersManagerProvider =
        OffersApiManager_Factory.create(
            this.aConfigProvider, this.aOffersApiProvider, this.aTranslatorApiProvider);
    this.aLinksApiProvider =
        DoubleCheck.provider(LinksModule_ALinksApiFactory.create(builder.appModule, this.aRetroProvider));
    this.aIdentityServicProvider =
        DoubleCheck.provider(
            IdentityServiceModule_AIdentityServicFactory.create(builder.appModule, this.aConfigProvider));
    this.aIdentityStateProvider =
        DoubleCheck.provider(
            IdentityStateModule_AIdentityStateFactory.create(builder.appModule, this.aConfigProvider));
    this.aUserSessionProvider =
        DoubleCheck.provider(
            UserSessionModule_AUserSessionFactory.create(builder.appModule, this.aConfigProvider));
    // The interactors are created fresh per request. noOp() means no field injection runs on them
    // after construction.
    this.offersMetadataInteractorProvider =
        GetOffersMetadataInteractor_Factory.create(
            MembersInjectors.noOp(),
            this.offersManagerProvider,
            this.aUserSessionProvider,
            this.aIdentityServicProvider);
    // One FiltersManager per component, so the presenter and every screen see the same filter
    // state.
    this.filtersManagerProvider = DoubleCheck.provider(FiltersManagerFactory.create(this.aContextProvider));
    this.offerPreferencesProvider = OfferPreferencesFactory.create(this.aContextProvider);
    this.getOffersInteractorProvider =
        GetOffersInteractor_Factory.create(
            MembersInjectors.noOp(),
            this.offersManagerProvider,
            this.filtersManagerProvider,
            this.aUserSessionProvider,
            this.offerPreferencesProvider,
            this.aIdentityServicProvider);
    this.getOfferInteractorProvider =
        GetOfferInteractor_Factory.create(
            MembersInjectors.noOp(), this.offersManagerProvider, this.aIdentityServicProvider);
    // Cached, so every getOffersPresenter() call, including those made through the view component,
    // returns the same presenter.
    this.aOffersPresenterUiProvider =
        DoubleCheck.provider(
            OffersPresenterFactory2.create(
                this.offersMetadataInteractorProvider,
                this.getOffersInteractorProvider,
                this.getOfferInteractorProvider,
                this.filtersManagerProvider));
    // Not cached: each getAnalyticsTracker() call asks the module for a new tracker.
    this.aAnalyticsTrackerUiProvider =
        AnalyticsModule_AAnalyticsTrackerUiFactory.create(builder.appModule, this.aConfigProvider);
  }

  @Override
  public LinkProcessor getNetworkSettings() {
    return settingsProvider.get();
  }

  @Override
  public AnalyticsTracker getAnalyticsTracker() {
    return aAnalyticsTrackerUiProvider.get();
  }

  @Override
  public Context getContext() {
    return aContextProvider.get();
  }

  @Override
  public ContactTypeSelector getIdentityService() {
    return aIdentityServicProvider.get();
  }

  @Override
  public PostLogoutOperation getIdentityStore() {
    return aIdentityStateProvider.get();
  }

  @Override
  public IdentityLoader getUserSession() {
    return aUserSessionProvider.get();
  }

  @Override
  public LinksApi getLinksApi() {
    return aLinksApiProvider.get();
  }

  @Override
  public OffersApiManager getOffersApiManager() {
    return offersManagerProvider.get();
  }

  @Override
  public FiltersManager getFiltersManager() {
    return filtersManagerProvider.get();
  }

  @Override
  public OffersPresenter2 getOffersPresenter() {
    return aOffersPresenterUiProvider.get();
  }

  @Override
  public AppConfig getAppConfig() {
    return aConfigProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    /**
     * Sets the {@link AppModule} to be used in the component.
     */
    public Builder setAppModule(AppModule appModule) {
      // A null module fails here with NullPointerException, not later in build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Builds a new instance of {@link OffersComponent}. Throws an {@link IllegalStateException} if
     * the {@link AppModule} has not been set.
     */
    public OffersComponent build() {
      // AppModule is required. Every module factory above reads builder.appModule.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }

      return new DaggerOffersComponent(this);
    }
  }
}
