/*
 * Supplies the ReferFriendView for the refer-friend screen. It gathers a CampaignFetcher, a
 * ReferFriendConfig, ReferFriendPreferences and an IdentityNavigator from four providers and
 * passes them to ReferFriendActivityModule.provideReferFriendPresenter, which returns a new
 * ReferFriendPresenter. The config provider is called once here, and the module reads three values
 * from that one config. When the preferences and navigator come from
 * ActivityReferFriendFlowFactory and ActivityIdentityFactory, each of those reads the config
 * through its own provider again. No result is cached, so each get call builds a new presenter.
 */
package no.dravanor.loyaltyapp.components.referfriend.di.modules;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendConfig;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendPreferences;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendView;
import no.dravanor.loyaltyapp.components.referfriend.campaign.CampaignFetcher;

public final class ReferFriendPresenterFactory implements Factory<ReferFriendView> {
    private final ReferFriendActivityModule module;
    private final Provider<CampaignFetcher> campaignFetcherProvider;
    private final Provider<ReferFriendConfig> configProvider;
    private final Provider<ReferFriendPreferences> redeemPreferencesProvider;
    private final Provider<IdentityNavigator> identityProvider;

    public ReferFriendPresenterFactory(
            ReferFriendActivityModule module,
            Provider<CampaignFetcher> campaignFetcherProvider,
            Provider<ReferFriendConfig> configProvider,
            Provider<ReferFriendPreferences> redeemPreferencesProvider,
            Provider<IdentityNavigator> identityProvider) {
        this.module = module;
        this.campaignFetcherProvider = campaignFetcherProvider;
        this.configProvider = configProvider;
        this.redeemPreferencesProvider = redeemPreferencesProvider;
        this.identityProvider = identityProvider;
    }

    @Override
    public ReferFriendView get() {
        // Providers are called in argument order: fetcher, config, preferences, navigator. An
        // exception from any of them leaves the rest uncalled, and no presenter is built.
        ReferFriendView provided =
                module.provideReferFriendPresenter(
                        campaignFetcherProvider.get(),
                        configProvider.get(),
                        redeemPreferencesProvider.get(),
                        identityProvider.get());
        // A null presenter throws NullPointerException with this message.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static Factory<ReferFriendView> create(
            ReferFriendActivityModule module,
            Provider<CampaignFetcher> campaignFetcherProvider,
            Provider<ReferFriendConfig> configProvider,
            Provider<ReferFriendPreferences> redeemPreferencesProvider,
            Provider<IdentityNavigator> identityProvider) {
        return new ReferFriendPresenterFactory(
                module,
                campaignFetcherProvider,
                configProvider,
                redeemPreferencesProvider,
                identityProvider);
    }
}
