/*
 * Builds the per-screen injection graph for the offers views and pushes it into the offers, offer
 * details and web activation activities and the filters dialog factory. The Builder needs an
 * OffersModule and a parent OffersComponent and creates a DefaultOffersModule itself; initialize
 * then wraps each getter of the parent in a small Factory class, combines those with module
 * factories into interactors and presenters, and finally into MembersInjectors. Each inject method
 * hands its target to one of those injectors. Nothing in this class is wrapped in DoubleCheck, so
 * any sharing of instances comes from the parent component or from inside the factories.
 */
package app.offers.di.component;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.tracking.events.AnalyticsTracker;
import app.navigation.drawer.NavigationDrawerToggle;
import app.links.core.LinkProcessor;
import no.dravanor.loyaltyapp.components.offers.AppConfig;
import app.offers.di.module.AnalyticsTrackerModule_ProvideNavigationDrawerToggleFactory;
import app.offers.di.module.AuthTokenModule_ForIdentityNavigatorFactory;
import app.offers.di.module.DefaultOffersModule;
import app.offers.di.module.OffersModule;
import app.offers.di.module.OffersModule_ProvideActivityFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;
import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator;
import no.dravanor.loyaltyapp.components.identity.api.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.offers.api.LinksApi;
import no.dravanor.loyaltyapp.components.offers.api.OffersApiManager;
import no.dravanor.loyaltyapp.components.offers.api.interactors.GetOfferLinkInteractor;
import no.dravanor.loyaltyapp.components.offers.api.interactors.GetOfferLinkInteractor_Factory;
import no.dravanor.loyaltyapp.components.offers.api.interactors.LikeOfferInteractor;
import no.dravanor.loyaltyapp.components.offers.api.interactors.LikeOfferInteractor_Factory;
import no.dravanor.loyaltyapp.components.offers.api.interactors.SendOffersClickedInteractor;
import no.dravanor.loyaltyapp.components.offers.api.interactors.SendOffersClickedInteractor_Factory;
import no.dravanor.loyaltyapp.components.offers.api.interactors.UseOfferInteractor;
import no.dravanor.loyaltyapp.components.offers.api.interactors.UseOfferInteractor_Factory;
import no.dravanor.loyaltyapp.components.offers.tools.OfferAnalyticsReporter;
import no.dravanor.loyaltyapp.components.offers.tools.OfferAnalyticsReporterFactory;
import no.dravanor.loyaltyapp.components.offers.tools.OfferPreferences;
import no.dravanor.loyaltyapp.components.offers.tools.OfferPreferencesFactory;
import no.dravanor.loyaltyapp.components.offers.tools.WebActivateActivity;
import no.dravanor.loyaltyapp.components.offers.tools.WebActivateActivityMembersInjector;
import no.dravanor.loyaltyapp.components.offers.tools.display.OfferDisplayMapperProvider;
import no.dravanor.loyaltyapp.components.offers.views.offerDetails.OfferDetailsActivity;
import no.dravanor.loyaltyapp.components.offers.views.offerDetails.OfferDetailsActivityMembersInjector;
import no.dravanor.loyaltyapp.components.offers.views.offerDetails.OfferDetailsPresenter;
import no.dravanor.loyaltyapp.components.offers.views.offerDetails.OfferDetailsPresenterFactory;
import no.dravanor.loyaltyapp.components.offers.views.offers.OffersActivity;
import no.dravanor.loyaltyapp.components.offers.views.offers.OffersActivityMembersInjector;
import no.dravanor.loyaltyapp.components.offers.views.offers.OffersPresenter;
import no.dravanor.loyaltyapp.components.offers.views.offers.OffersPresenter2;
import no.dravanor.loyaltyapp.components.offers.views.offers.OffersPresenter_Factory;
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FiltersDialogFactory;
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FiltersFragmentMembersInjector;
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FiltersManager;
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FiltersPresenter;
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FiltersPresenterFactory;
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FilterAdapter;
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FilterAdapterFactory;

public final class DaggerOffersViewComponent implements OffersViewComponent {
  /**
   * Field order differs from assignment order: offersAdapterProvider and
   * filtersDialogFactoryMembersInjector are declared first but assigned last in initialize,
   * because the injector needs the filters presenter chain built before it.
   */
  private Provider<FilterAdapter> offersAdapterProvider;
  private MembersInjector<FiltersDialogFactory> filtersDialogFactoryMembersInjector;
  private Provider<AppCompatActivity> provideActivityProvider;
  private Provider<AppConfig> provideAppConfigProvider;
  private Provider<NavigationDrawerToggle> provideNavigationDrawerToggleProvider;
  private Provider<OffersApiManager> offersManagerProvider;
  private Provider<Context> provideContextProvider;
  private Provider<OfferPreferences> offerPreferencesProvider;
  private Provider<ContactTypeSelector> provideIdentityServiceProvider;
  private Provider<SendOffersClickedInteractor> sendOffersClickedInteractorProvider;
  private Provider<PostLogoutOperation> provideIdentityStateProvider;
  private Provider<OffersPresenter2> offersPresenter2Provider;
  private Provider<LikeOfferInteractor> likeOfferInteractorProvider;
  private Provider<FiltersManager> filtersManagerProvider;
  private Provider<IdentityLoader> provideUserSessionProvider;
  private Provider<IdentityNavigator> forIdentityNavigatorProvider;
  private Provider<AnalyticsTracker> analyticsTrackerProvider;
  private Provider<OfferAnalyticsReporter> offerAnalyticsReporterProvider;
  private Provider<OffersPresenter> offersPresenterProvider;
  /**
   * The four MembersInjector fields are the only objects the inject methods use; every provider
   * field exists to feed one of them, directly or through other providers.
   */
  private MembersInjector<OffersActivity> offersActivityMembersInjector;
  private Provider<UseOfferInteractor> useOfferInteractorProvider;
  private Provider<LinksApi> provideLinksApiProvider;
  private Provider<GetOfferLinkInteractor> getOfferLinkInteractorProvider;
  private Provider<OfferDetailsPresenter> offerDetailsPresenterProvider;
  private MembersInjector<OfferDetailsActivity> offerDetailsActivityMembersInjector;
  private Provider<LinkProcessor> linkProcessorProvider;
  private MembersInjector<WebActivateActivity> webActivateActivityMembersInjector;
  private Provider<FiltersPresenter> filtersPresenterProvider;

  /**
   * Only Builder.build calls this, after confirming offersModule and offersComponentDependencies
   * are set and filling in defaultOffersModule.
   */
  private DaggerOffersViewComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call reads the provider fields it is given at that moment, so inputs must be
   * assigned above their users. Creating a wrapper does not call the parent; its getter runs only
   * when that wrapper's get is invoked.
   */
  private void initialize(final Builder builder) {
    // The activity comes from the OffersModule given to the Builder and feeds the navigation
    // drawer toggle, which both the offers and the details activity injectors take.
    this.provideActivityProvider = OffersModule_ProvideActivityFactory.create(builder.offersModule);
    // Parent-backed providers such as this one call back into OffersComponent on every get, so an
    // object the parent memoizes, like AppConfig in DaggerOffersComponent, stays one instance
    // across all view components built from the same parent.
    this.provideAppConfigProvider =
        new app_offers_di_component_OffersComponent_getAppConfig(builder.offersComponentDependencies);
    // Built from defaultOffersModule, which the Builder always creates itself, plus the activity
    // and config providers assigned just above.
    this.provideNavigationDrawerToggleProvider =
        AnalyticsTrackerModule_ProvideNavigationDrawerToggleFactory.create(
            builder.defaultOffersModule, this.provideActivityProvider, this.provideAppConfigProvider);
    // This wrapper adds no caching, so whether successive gets return the same OffersApiManager
    // depends entirely on the parent.
    this.offersManagerProvider =
        new app_offers_di_component_OffersComponent_getOffersApiManager(builder.offersComponentDependencies);
    this.provideContextProvider =
        new app_offers_di_component_OffersComponent_getContext(builder.offersComponentDependencies);
    // OfferPreferences is built here from the parent's Context with its own
    // OfferPreferencesFactory, because OffersComponent has no getter for it.
    this.offerPreferencesProvider = OfferPreferencesFactory.create(this.provideContextProvider);
    this.provideIdentityServiceProvider =
        new app_offers_di_component_OffersComponent_getIdentityService(builder.offersComponentDependencies);
    // Needs the API manager, preferences and identity service providers, so it is created after
    // all three; the no-op members injector applies no field injection beyond those factory
    // inputs.
    this.sendOffersClickedInteractorProvider =
        SendOffersClickedInteractor_Factory.create(
            MembersInjectors.noOp(),
            this.offersManagerProvider,
            this.offerPreferencesProvider,
            this.provideIdentityServiceProvider);
    this.provideIdentityStateProvider =
        new app_offers_di_component_OffersComponent_getIdentityStore(builder.offersComponentDependencies);
    // This OffersPresenter2 provider feeds both OffersPresenter and OfferDetailsPresenter, so when
    // the parent memoizes it both screens work with one presenter instance.
    this.offersPresenter2Provider =
        new app_offers_di_component_OffersComponent_getOffersPresenter(builder.offersComponentDependencies);
    // Shared input of the offers and details presenters; not cached here.
    this.likeOfferInteractorProvider =
        LikeOfferInteractor_Factory.create(
            MembersInjectors.noOp(), this.offersManagerProvider, this.provideIdentityServiceProvider);
    this.filtersManagerProvider =
        new app_offers_di_component_OffersComponent_getFiltersManager(builder.offersComponentDependencies);
    this.provideUserSessionProvider =
        new app_offers_di_component_OffersComponent_getUserSession(builder.offersComponentDependencies);
    // Identity navigator built from the OffersModule and the parent's config; only OffersPresenter
    // takes it.
    this.forIdentityNavigatorProvider =
        AuthTokenModule_ForIdentityNavigatorFactory.create(
            builder.offersModule, this.provideAppConfigProvider);
    this.analyticsTrackerProvider =
        new app_offers_di_component_OffersComponent_getAnalyticsTracker(builder.offersComponentDependencies);
    // Combines the parent's tracker and FiltersManager; it feeds the offers, details and filters
    // presenters and is not cached here, so each of them draws its reporter through its own get.
    this.offerAnalyticsReporterProvider =
        OfferAnalyticsReporterFactory.create(
            this.analyticsTrackerProvider, this.filtersManagerProvider);
    // All ten inputs must be assigned above this line, which is why the presenter follows the
    // reporter and the identity navigator.
    this.offersPresenterProvider =
        OffersPresenter_Factory.create(
            this.sendOffersClickedInteractorProvider,
            this.offerPreferencesProvider,
            this.provideIdentityStateProvider,
            this.offersPresenter2Provider,
            this.likeOfferInteractorProvider,
            this.filtersManagerProvider,
            this.provideUserSessionProvider,
            this.forIdentityNavigatorProvider,
            this.offerAnalyticsReporterProvider,
            this.provideAppConfigProvider);
    // injectOffersActivity is the only user of this injector; it receives the drawer toggle,
    // offers presenter, user session and config providers.
    this.offersActivityMembersInjector =
        OffersActivityMembersInjector.create(
            this.provideNavigationDrawerToggleProvider,
            this.offersPresenterProvider,
            this.provideUserSessionProvider,
            this.provideAppConfigProvider);
    // UseOfferInteractor and GetOfferLinkInteractor are needed only by the details presenter, so
    // they are built after the offers activity chain.
    this.useOfferInteractorProvider =
        UseOfferInteractor_Factory.create(
            MembersInjectors.noOp(), this.offersManagerProvider, this.provideIdentityServiceProvider);
    this.provideLinksApiProvider =
        new app_offers_di_component_OffersComponent_getLinksApi(builder.offersComponentDependencies);
    // Takes the identity service and the parent's LinksApi, so it must follow the
    // provideLinksApiProvider assignment.
    this.getOfferLinkInteractorProvider =
        GetOfferLinkInteractor_Factory.create(
            MembersInjectors.noOp(), this.provideIdentityServiceProvider, this.provideLinksApiProvider);
    // OfferDisplayMapperProvider.getInstance() is passed in directly; it is the one input here
    // that is not a field assigned in initialize.
    this.offerDetailsPresenterProvider =
        OfferDetailsPresenterFactory.create(
            this.likeOfferInteractorProvider,
            this.useOfferInteractorProvider,
            this.getOfferLinkInteractorProvider,
            this.provideIdentityStateProvider,
            this.offersPresenter2Provider,
            this.offerAnalyticsReporterProvider,
            OfferDisplayMapperProvider.getInstance(),
            this.provideAppConfigProvider);
    // Uses the same drawer toggle and config providers as the OffersActivity injector, but the
    // details presenter instead of the offers presenter.
    this.offerDetailsActivityMembersInjector =
        OfferDetailsActivityMembersInjector.create(
            this.provideNavigationDrawerToggleProvider,
            this.offerDetailsPresenterProvider,
            this.provideAppConfigProvider);
    // The parent's getNetworkSettings supplies a LinkProcessor, which only the WebActivateActivity
    // injector uses.
    this.linkProcessorProvider =
        new app_offers_di_component_OffersComponent_getNetworkSettings(builder.offersComponentDependencies);
    this.webActivateActivityMembersInjector =
        WebActivateActivityMembersInjector.create(this.linkProcessorProvider);
    // Takes the same FiltersManager provider as OffersPresenter and the analytics reporter, so all
    // three reach the parent's FiltersManager.
    this.filtersPresenterProvider =
        FiltersPresenterFactory.create(
            this.filtersManagerProvider, this.offerAnalyticsReporterProvider);
    // FilterAdapter depends on nothing else in the graph, only a no-op members injector.
    this.offersAdapterProvider = FilterAdapterFactory.create(MembersInjectors.noOp());
    // Assigned last because it needs both filtersPresenterProvider and offersAdapterProvider.
    this.filtersDialogFactoryMembersInjector =
        FiltersFragmentMembersInjector.create(
            this.filtersPresenterProvider, this.offersAdapterProvider);
  }

  @Override
  public void injectOffersActivity(OffersActivity activity) {
    // Delegates to the injector built in initialize, which holds the drawer toggle, offers
    // presenter, user session and config providers.
    offersActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectOfferDetailsActivity(OfferDetailsActivity activity) {
    // Delegates to the details injector built from the drawer toggle, details presenter and config
    // providers.
    offerDetailsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectWebActivateActivity(WebActivateActivity activity) {
    // The WebActivateActivity injector holds only the parent-backed LinkProcessor provider.
    webActivateActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectFiltersDialogFactory(FiltersDialogFactory filtersDialogFactory) {
    // Injects the filters presenter and adapter providers into the given FiltersDialogFactory.
    filtersDialogFactoryMembersInjector.injectMembers(filtersDialogFactory);
  }

  /**
   * Collects the OffersModule and the parent component; there is no setter for
   * defaultOffersModule, so build supplies a new DefaultOffersModule when none is set.
   */
  public static final class Builder {
    private OffersModule offersModule;

    private DefaultOffersModule defaultOffersModule;

    private OffersComponent offersComponentDependencies;

    private Builder() {
    }

    public Builder offersModule(OffersModule offersModule) {
      // A null module fails at once with a NullPointerException from Preconditions.checkNotNull;
      // calling again replaces the earlier module.
      this.offersModule = Preconditions.checkNotNull(offersModule);
      return this;
    }

    public Builder offersComponentDependencies(OffersComponent offersComponentDependencies) {
      // Rejects null the same way; every wrapper class below holds this reference.
      this.offersComponentDependencies = Preconditions.checkNotNull(offersComponentDependencies);
      return this;
    }

    public OffersViewComponent build() {
      // Checks run in this order, so with both OffersModule and OffersComponent missing the
      // exception names OffersModule.
      if (offersModule == null) {
        throw new IllegalStateException(OffersModule.class.getCanonicalName() + " must be set");
      }
      // Taken on the first build of a Builder; a second build on the same Builder reuses the
      // DefaultOffersModule created the first time.
      if (defaultOffersModule == null) {
        this.defaultOffersModule = new DefaultOffersModule();
      }
      // Required because every parent-backed provider in initialize holds this reference and calls
      // it on each get.
      if (offersComponentDependencies == null) {
        throw new IllegalStateException(OffersComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOffersViewComponent(this);
    }
  }

  /**
   * Adapts the parent's getAppConfig to a Factory; it feeds the drawer toggle, identity navigator,
   * both presenters and the two activity injectors.
   */
  private static final class app_offers_di_component_OffersComponent_getAppConfig implements Factory<AppConfig> {
    private final OffersComponent offersComponentDependencies;

    app_offers_di_component_OffersComponent_getAppConfig(OffersComponent offersComponentDependencies) {
      this.offersComponentDependencies = offersComponentDependencies;
    }

    @Override
    public AppConfig get() {
      // Preconditions.checkNotNull turns a null from the parent into a NullPointerException with
      // this message, so no factory here ever receives a null AppConfig; each wrapper below does
      // the same for its getter.
      return Preconditions.checkNotNull(
          offersComponentDependencies.getAppConfig(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs offersManagerProvider, which feeds the send-clicked, like and use interactors.
   */
  private static final class app_offers_di_component_OffersComponent_getOffersApiManager implements Factory<OffersApiManager> {
    private final OffersComponent offersComponentDependencies;

    app_offers_di_component_OffersComponent_getOffersApiManager(OffersComponent offersComponentDependencies) {
      this.offersComponentDependencies = offersComponentDependencies;
    }

    @Override
    public OffersApiManager get() {
      return Preconditions.checkNotNull(
          offersComponentDependencies.getOffersApiManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs provideContextProvider, used only to build OfferPreferences.
   */
  private static final class app_offers_di_component_OffersComponent_getContext implements Factory<Context> {
    private final OffersComponent offersComponentDependencies;

    app_offers_di_component_OffersComponent_getContext(OffersComponent offersComponentDependencies) {
      this.offersComponentDependencies = offersComponentDependencies;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          offersComponentDependencies.getContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs the identity service provider taken by the send-clicked, like, use and offer-link
   * interactors.
   */
  private static final class app_offers_di_component_OffersComponent_getIdentityService implements Factory<ContactTypeSelector> {
    private final OffersComponent offersComponentDependencies;

    app_offers_di_component_OffersComponent_getIdentityService(OffersComponent offersComponentDependencies) {
      this.offersComponentDependencies = offersComponentDependencies;
    }

    @Override
    public ContactTypeSelector get() {
      return Preconditions.checkNotNull(
          offersComponentDependencies.getIdentityService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs the PostLogoutOperation provider passed to both the offers and the details presenters.
   */
  private static final class app_offers_di_component_OffersComponent_getIdentityStore implements Factory<PostLogoutOperation> {
    private final OffersComponent offersComponentDependencies;

    app_offers_di_component_OffersComponent_getIdentityStore(OffersComponent offersComponentDependencies) {
      this.offersComponentDependencies = offersComponentDependencies;
    }

    @Override
    public PostLogoutOperation get() {
      return Preconditions.checkNotNull(
          offersComponentDependencies.getIdentityStore(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs offersPresenter2Provider, an input of both presenters built in this component.
   */
  private static final class app_offers_di_component_OffersComponent_getOffersPresenter implements Factory<OffersPresenter2> {
    private final OffersComponent offersComponentDependencies;

    app_offers_di_component_OffersComponent_getOffersPresenter(OffersComponent offersComponentDependencies) {
      this.offersComponentDependencies = offersComponentDependencies;
    }

    @Override
    public OffersPresenter2 get() {
      return Preconditions.checkNotNull(
          offersComponentDependencies.getOffersPresenter(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs the FiltersManager provider shared by OffersPresenter, the analytics reporter and
   * FiltersPresenter.
   */
  private static final class app_offers_di_component_OffersComponent_getFiltersManager implements Factory<FiltersManager> {
    private final OffersComponent offersComponentDependencies;

    app_offers_di_component_OffersComponent_getFiltersManager(OffersComponent offersComponentDependencies) {
      this.offersComponentDependencies = offersComponentDependencies;
    }

    @Override
    public FiltersManager get() {
      return Preconditions.checkNotNull(
          offersComponentDependencies.getFiltersManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs the user session provider taken by OffersPresenter and the OffersActivity injector.
   */
  private static final class app_offers_di_component_OffersComponent_getUserSession implements Factory<IdentityLoader> {
    private final OffersComponent offersComponentDependencies;

    app_offers_di_component_OffersComponent_getUserSession(OffersComponent offersComponentDependencies) {
      this.offersComponentDependencies = offersComponentDependencies;
    }

    @Override
    public IdentityLoader get() {
      return Preconditions.checkNotNull(
          offersComponentDependencies.getUserSession(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs the tracker provider, whose only user here is the OfferAnalyticsReporter factory.
   */
  private static final class app_offers_di_component_OffersComponent_getAnalyticsTracker implements Factory<AnalyticsTracker> {
    private final OffersComponent offersComponentDependencies;

    app_offers_di_component_OffersComponent_getAnalyticsTracker(OffersComponent offersComponentDependencies) {
      this.offersComponentDependencies = offersComponentDependencies;
    }

    @Override
    public AnalyticsTracker get() {
      return Preconditions.checkNotNull(
          offersComponentDependencies.getAnalyticsTracker(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs the LinksApi provider, whose only user is GetOfferLinkInteractor.
   */
  private static final class app_offers_di_component_OffersComponent_getLinksApi implements Factory<LinksApi> {
    private final OffersComponent offersComponentDependencies;

    app_offers_di_component_OffersComponent_getLinksApi(OffersComponent offersComponentDependencies) {
      this.offersComponentDependencies = offersComponentDependencies;
    }

    @Override
    public LinksApi get() {
      return Preconditions.checkNotNull(
          offersComponentDependencies.getLinksApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs linkProcessorProvider through getNetworkSettings; only the WebActivateActivity injector
   * uses it.
   */
  private static final class app_offers_di_component_OffersComponent_getNetworkSettings implements Factory<LinkProcessor> {
    private final OffersComponent offersComponentDependencies;

    app_offers_di_component_OffersComponent_getNetworkSettings(OffersComponent offersComponentDependencies) {
      this.offersComponentDependencies = offersComponentDependencies;
    }

    @Override
    public LinkProcessor get() {
      return Preconditions.checkNotNull(
          offersComponentDependencies.getNetworkSettings(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
