/*
 * Supplies a ShareLinkPresenter by passing the ReferFriendConfig from its provider to
 * ReferFriendSharingModule.provideShareLinkHelper. That method wraps the config's analytics in a
 * new ShareLinkPresenterImpl. Nothing is kept between calls, so each get call yields a separate
 * presenter.
 */
package no.dravanor.loyaltyapp.components.referfriend.di.modules;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.dravanor.loyaltyapp.components.referfriend.ReferFriendConfig;
import no.dravanor.loyaltyapp.components.referfriend.sharelink.ShareLinkPresenter;

public final class ShareLinkHelperFactory implements Factory<ShareLinkPresenter> {
  private final ReferFriendSharingModule module;
  private final Provider<ReferFriendConfig> configProvider;

  public ShareLinkHelperFactory(
      ReferFriendSharingModule module, Provider<ReferFriendConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public ShareLinkPresenter get() {
    ShareLinkPresenter provided = module.provideShareLinkHelper(configProvider.get());
    // A null presenter from the module raises NullPointerException with this message instead of
    // being injected.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<ShareLinkPresenter> create(
      ReferFriendSharingModule module, Provider<ReferFriendConfig> configProvider) {
    return new ShareLinkHelperFactory(module, configProvider);
  }
}
