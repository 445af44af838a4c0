/*
 * Wires the application-wide offers object graph from a single AppModule. The Builder checks that
 * the module is set, the constructor runs initialize, which links each Provider to the providers
 * it needs, and every OffersComponent getter just calls get on the matching provider. Providers
 * wrapped in DoubleCheck compute their object on the first get and return that same instance
 * afterwards, so config, context, link processor, the three APIs, the three identity objects,
 * FiltersManager and OffersPresenter2 are each shared by everyone using one component instance.
 * The remaining providers get no caching from this class.
 */
package app.offers.di.component;

import android.content.Context;

import app.tracking.events.AnalyticsTracker;
import app.links.core.LinkProcessor;
import no.dravanor.loyaltyapp.components.offers.AppConfig;
import app.offers.di.module.AnalyticsModule_ProvideAnalyticsTrackerFactory;
import app.offers.di.module.AppConfigModule_ProvideConfigFactory;
import app.offers.di.module.AppModule;
import app.offers.di.module.ContextModule_ProvideContextFactory;
import app.offers.di.module.IdentityServiceModule_ProvideIdentityServiceFactory;
import app.offers.di.module.IdentityStateModule_ProvideIdentityStateFactory;
import app.offers.di.module.LinksModule_ProvideLinksApiFactory;
import app.offers.di.module.OffersApiModule_ProvideOffersApiFactory;
import app.offers.di.module.RetrofitModule_ProvideRetrofitFactory;
import app.offers.di.module.SettingsModule_ProvideLinkProcessorFactory;
import app.offers.di.module.TranslatorModule_ProvideTranslatorApiFactory;
import app.offers.di.module.UserSessionModule_ProvideUserSessionFactory;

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

public final class DaggerOffersComponent implements OffersComponent {
  /**
   * Each provider field is assigned once in initialize and never reassigned, so a getter reads the
   * same provider chain for the whole life of the component.
   */
  private Provider<Context> provideContextProvider;
  private Provider<AppConfig> provideConfigProvider;
  private Provider<LinkProcessor> linkProcessorProvider;
  private Provider<AuthInterceptor> authInterceptorProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<OffersApi> provideOffersApiProvider;
  private Provider<TranslatorApi> provideTranslatorApiProvider;
  private Provider<OffersApiManager> offersManagerProvider;
  private Provider<LinksApi> provideLinksApiProvider;
  private Provider<ContactTypeSelector> provideIdentityServiceProvider;
  private Provider<PostLogoutOperation> provideIdentityStateProvider;
  private Provider<IdentityLoader> provideUserSessionProvider;
  private Provider<GetOffersMetadataInteractor> offersMetadataInteractorProvider;
  private Provider<FiltersManager> filtersManagerProvider;
  private Provider<OfferPreferences> offerPreferencesProvider;
  private Provider<GetOffersInteractor> getOffersInteractorProvider;
  private Provider<GetOfferInteractor> getOfferInteractorProvider;
  private Provider<OffersPresenter2> offersPresenter2Provider;
  private Provider<AnalyticsTracker> provideAnalyticsTrackerProvider;

  /**
   * Only Builder.build calls this, after it has confirmed appModule is non-null, so initialize can
   * read builder.appModule without checking it.
   */
  private DaggerOffersComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create call reads the provider fields it is given at that
   * moment, so a provider must be assigned above every line that passes it on; moving a line above
   * its inputs would hand null to that factory.
   */
  private void initialize(final Builder builder) {
    // Context and config are memoized, so getContext, getAppConfig and every factory below that
    // takes them see one Context and one AppConfig per component.
    this.provideContextProvider = DoubleCheck.provider(ContextModule_ProvideContextFactory.create(builder.appModule));
    this.provideConfigProvider = DoubleCheck.provider(AppConfigModule_ProvideConfigFactory.create(builder.appModule));
    this.linkProcessorProvider =
        DoubleCheck.provider(SettingsModule_ProvideLinkProcessorFactory.create(builder.appModule, this.provideConfigProvider));
    // Neither the AuthInterceptor provider nor the Retrofit provider below is wrapped in
    // DoubleCheck, so this component adds no caching to either.
    this.authInterceptorProvider = AuthInterceptor_Factory.create(this.provideConfigProvider);
    this.provideRetrofitProvider =
        RetrofitModule_ProvideRetrofitFactory.create(
            builder.appModule, this.provideConfigProvider, this.authInterceptorProvider);
    // The offers, translator and links APIs are memoized, so each is created at most once per
    // component even though the Retrofit provider they take caches nothing here.
    this.provideOffersApiProvider =
        DoubleCheck.provider(OffersApiModule_ProvideOffersApiFactory.create(builder.appModule, this.provideRetrofitProvider));
    this.provideTranslatorApiProvider =
        DoubleCheck.provider(TranslatorModule_ProvideTranslatorApiFactory.create(builder.appModule, this.provideRetrofitProvider));
    // OffersApiManager has no DoubleCheck, so getOffersApiManager and the interactor factories
    // below receive whatever OffersApiManager_Factory returns on each get rather than an instance
    // cached by this component.
    this.offersManagerProvider =
        OffersApiManager_Factory.create(
            this.provideConfigProvider, this.provideOffersApiProvider, this.provideTranslatorApiProvider);
    this.provideLinksApiProvider =
        DoubleCheck.provider(LinksModule_ProvideLinksApiFactory.create(builder.appModule, this.provideRetrofitProvider));
    // The identity service, identity state and user session providers are each memoized and built
    // from appModule plus config; the view component reaches them through getIdentityService,
    // getIdentityStore and getUserSession.
    this.provideIdentityServiceProvider =
        DoubleCheck.provider(
            IdentityServiceModule_ProvideIdentityServiceFactory.create(builder.appModule, this.provideConfigProvider));
    this.provideIdentityStateProvider =
        DoubleCheck.provider(
            IdentityStateModule_ProvideIdentityStateFactory.create(builder.appModule, this.provideConfigProvider));
    this.provideUserSessionProvider =
        DoubleCheck.provider(
            UserSessionModule_ProvideUserSessionFactory.create(builder.appModule, this.provideConfigProvider));
    // MembersInjectors.noOp() means no field injection is applied to the created interactor; all
    // of its inputs come through the providers listed after it.
    this.offersMetadataInteractorProvider =
        GetOffersMetadataInteractor_Factory.create(
            MembersInjectors.noOp(),
            this.offersManagerProvider,
            this.provideUserSessionProvider,
            this.provideIdentityServiceProvider);
    // FiltersManager is memoized, so GetOffersInteractor, the presenter below and
    // getFiltersManager all receive the same instance; OfferPreferences, built from the same
    // Context, is not memoized.
    this.filtersManagerProvider = DoubleCheck.provider(FiltersManagerFactory.create(this.provideContextProvider));
    this.offerPreferencesProvider = OfferPreferencesFactory.create(this.provideContextProvider);
    this.getOffersInteractorProvider =
        GetOffersInteractor_Factory.create(
            MembersInjectors.noOp(),
            this.offersManagerProvider,
            this.filtersManagerProvider,
            this.provideUserSessionProvider,
            this.offerPreferencesProvider,
            this.provideIdentityServiceProvider);
    // The three interactor providers share the unmemoized OffersApiManager provider and the
    // memoized identity service provider, and none of them is cached here.
    this.getOfferInteractorProvider =
        GetOfferInteractor_Factory.create(
            MembersInjectors.noOp(), this.offersManagerProvider, this.provideIdentityServiceProvider);
    // OffersPresenter2 is memoized, so getOffersPresenter returns one presenter for the life of
    // this component even though the three interactor providers it takes are not cached.
    this.offersPresenter2Provider =
        DoubleCheck.provider(
            OffersPresenterFactory2.create(
                this.offersMetadataInteractorProvider,
                this.getOffersInteractorProvider,
                this.getOfferInteractorProvider,
                this.filtersManagerProvider));
    // Assigned last because nothing else in initialize depends on it; without DoubleCheck,
    // getAnalyticsTracker calls this factory's get on every call.
    this.provideAnalyticsTrackerProvider =
        AnalyticsModule_ProvideAnalyticsTrackerFactory.create(builder.appModule, this.provideConfigProvider);
  }

  /**
   * Returns the memoized LinkProcessor, the same instance on every call.
   */
  @Override
  public LinkProcessor getNetworkSettings() {
    return linkProcessorProvider.get();
  }

  @Override
  public AnalyticsTracker getAnalyticsTracker() {
    return provideAnalyticsTrackerProvider.get();
  }

  @Override
  public Context getContext() {
    return provideContextProvider.get();
  }

  @Override
  public ContactTypeSelector getIdentityService() {
    return provideIdentityServiceProvider.get();
  }

  @Override
  public PostLogoutOperation getIdentityStore() {
    return provideIdentityStateProvider.get();
  }

  @Override
  public IdentityLoader getUserSession() {
    return provideUserSessionProvider.get();
  }

  @Override
  public LinksApi getLinksApi() {
    return provideLinksApiProvider.get();
  }

  /**
   * Apart from getAnalyticsTracker, this is the only getter whose provider has no DoubleCheck
   * wrapper.
   */
  @Override
  public OffersApiManager getOffersApiManager() {
    return offersManagerProvider.get();
  }

  @Override
  public FiltersManager getFiltersManager() {
    return filtersManagerProvider.get();
  }

  /**
   * Same OffersPresenter2 on every call, since its provider is memoized.
   */
  @Override
  public OffersPresenter2 getOffersPresenter() {
    return offersPresenter2Provider.get();
  }

  @Override
  public AppConfig getAppConfig() {
    return provideConfigProvider.get();
  }

  /**
   * Collects the single required AppModule; build can be called more than once, and each call
   * makes a separate component with its own set of cached instances.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    /**
     * Sets the {@link AppModule} to be used in the component.
     */
    public Builder setAppModule(AppModule appModule) {
      // A null module fails here with a NullPointerException from Preconditions.checkNotNull,
      // before build is reached; calling it again replaces the earlier module.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Builds a new instance of {@link OffersComponent}. Throws an {@link IllegalStateException} if
     * the {@link AppModule} has not been set.
     */
    public OffersComponent build() {
      // Guards the case where setAppModule was never called, since most factories in initialize
      // read builder.appModule.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }

      return new DaggerOffersComponent(this);
    }
  }
}
