/*
 * Builds the screen-level object graph for the refer-friend flow on top of a parent
 * ReferFriendComponent, which supplies the config, the Context and the manager. initialize() turns
 * each dependency into a javax.inject Provider and wraps most of them in Dagger's DoubleCheck, so
 * one instance is reused for the life of this component. It then builds member injectors that copy
 * those values into the activity and the share-link fragment. Builder collects the modules and the
 * parent, and build() refuses to proceed without the required ones.
 */
package no.dravanor.loyaltyapp.components.referfriend.di.component;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.loyalty.client.core.ui.navigation.AuthPresenter;
import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendActivity;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendActivity_MembersInjector;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendConfig;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendPreferences;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendView;
import no.dravanor.loyaltyapp.components.referfriend.api.ReferFriendManager;
import no.dravanor.loyaltyapp.components.referfriend.campaign.CampaignFetcher;
import no.dravanor.loyaltyapp.components.referfriend.di.modules.ActivityIdentityFactory;
import no.dravanor.loyaltyapp.components.referfriend.di.modules.ActivityReferFriendFlowFactory;
import no.dravanor.loyaltyapp.components.referfriend.di.modules.ContextProviderFactory;
import no.dravanor.loyaltyapp.components.referfriend.di.modules.ReferFriendActivityModule;
import no.dravanor.loyaltyapp.components.referfriend.di.modules.ReferFriendPresenterFactory;
import no.dravanor.loyaltyapp.components.referfriend.di.modules.ReferFriendSharingModule;
import no.dravanor.loyaltyapp.components.referfriend.di.modules.RepositoryFactory;
import no.dravanor.loyaltyapp.components.referfriend.di.modules.ShareLinkHelperFactory;
import no.dravanor.loyaltyapp.components.referfriend.sharelink.ShareLinkFragment;
import no.dravanor.loyaltyapp.components.referfriend.sharelink.ShareLinkFragmentMembersInjector;
import no.dravanor.loyaltyapp.components.referfriend.sharelink.ShareLinkPresenter;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "CheckReturnValue",
  "DefaultPackage"
})
public final class ActivityComponentImpl implements ActivityComponent {
  // The provider fields are assigned once in initialize() and never changed; each is read only
  // through get() or by the injectors and factories that captured it.
  private Provider<ReferFriendConfig> configProvider;

  private Provider<ReferFriendPreferences> preferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<AuthPresenter> errorMessageFactoryProvider;

  private MembersInjector<ReferFriendActivity> activityInjector;

  private MembersInjector<ShareLinkFragment> shareLinkFragmentInjector;

  private Provider<ShareLinkPresenter> shareLinkPresenterProvider;

  private Provider<ReferFriendManager> managerProvider;

  private Provider<CampaignFetcher> campaignFetcherProvider;

  private Provider<IdentityNavigator> identityProvider;

  private Provider<ReferFriendView> presenterProvider;

  private ActivityComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Asks the parent each time get() runs, with no caching here; Preconditions.checkNotNull turns
    // a null from the parent into a NullPointerException carrying the given message.
    this.configProvider = new Factory<ReferFriendConfig>() {
      private final ReferFriendComponent dependencies;

      {
        // builder.dependencies is read at construction, so the parent must already be set, which
        // build() guarantees.
        this.dependencies = builder.dependencies;
      }

      @Override
      public ReferFriendConfig get() {
        return Preconditions.checkNotNull(dependencies.getRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };;
    // Must come after configProvider because create() receives that reference; with the two lines
    // swapped it would capture null.
    this.preferencesProvider = DoubleCheck.provider(ActivityReferFriendFlowFactory.create(builder.appModule, configProvider));
    this.contextProvider = new Factory<Context>() {
      private final ReferFriendComponent dependencies;

      {
        this.dependencies = builder.dependencies;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNull(dependencies.getContext(), "Cannot return null from a non-@Nullable component method");
      }
    };;
    // The AuthPresenter comes from ContextProviderFactory fed with the parent's Context, and
    // DoubleCheck makes the activity and the fragment share one instance.
    this.errorMessageFactoryProvider = DoubleCheck.provider(ContextProviderFactory.create(builder.appModule, contextProvider));
    // Assigned after preferencesProvider and errorMessageFactoryProvider because create() captures those
    // references.
    this.activityInjector = ReferFriendActivity_MembersInjector.create(preferencesProvider, errorMessageFactoryProvider);
    this.shareLinkFragmentInjector = ShareLinkFragmentMembersInjector.create(errorMessageFactoryProvider);
    // Unlike the DoubleCheck providers, this one adds no caching of its own, so what each
    // getShareLinkPresenter() call returns depends on ShareLinkHelperFactory.
    this.shareLinkPresenterProvider = ShareLinkHelperFactory.create(builder.activityModule, configProvider);
    this.managerProvider = new Factory<ReferFriendManager>() {
      private final ReferFriendComponent dependencies;

      {
        this.dependencies = builder.dependencies;
      }

      @Override
      public ReferFriendManager get() {
        return Preconditions.checkNotNull(dependencies.getManager(), "Cannot return null from a non-@Nullable component method");
      }
    };;
    // Needs managerProvider and configProvider already assigned, and presenterProvider below
    // captures it, so none of these lines can move after presenterProvider.
    this.campaignFetcherProvider = RepositoryFactory.create(builder.activityModule, managerProvider, configProvider);
    this.identityProvider = DoubleCheck.provider(ActivityIdentityFactory.create(builder.appModule, configProvider));
    // Assigned last because it captures four earlier providers; DoubleCheck means getPresenter()
    // returns the same object on every call for this component.
    this.presenterProvider = DoubleCheck.provider(ReferFriendPresenterFactory.create(builder.appModule, campaignFetcherProvider, configProvider, preferencesProvider, identityProvider));
  }

  @Override
  public void injectShareLink(ShareLinkFragment fragment) {
    shareLinkFragmentInjector.injectMembers(fragment);
  }

  @Override
  public ReferFriendView getPresenter() {
    return presenterProvider.get();
  }

  @Override
  public void injectActivity(ReferFriendActivity activity) {
    activityInjector.injectMembers(activity);
  }

  @Override
  public ShareLinkPresenter getShareLinkPresenter() {
    return shareLinkPresenterProvider.get();
  }

  public static final class Builder {
    /**
     * appModule holds a ReferFriendActivityModule and activityModule holds a
     * ReferFriendSharingModule, so the field names do not follow the types.
     */
    private ReferFriendActivityModule appModule;

    private ReferFriendSharingModule activityModule;

    private ReferFriendComponent dependencies;

    private Builder() {
    }

    /**
     * Rejects null at once through Preconditions.checkNotNull instead of waiting for build().
     */
    public Builder appModule(ReferFriendActivityModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder dependencies(ReferFriendComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    /**
     * Throws IllegalStateException when appModule or dependencies was never set. No setter exists
     * for activityModule, so build() always supplies a new ReferFriendSharingModule.
     */
    public ActivityComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(ReferFriendActivityModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        this.activityModule = new ReferFriendSharingModule();
      }
      if (dependencies == null) {
        throw new IllegalStateException(ReferFriendComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponentImpl(this);
    }
  }
}
