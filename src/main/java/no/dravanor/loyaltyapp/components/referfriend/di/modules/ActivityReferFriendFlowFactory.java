/*
 * Supplies ReferFriendPreferences by handing the ReferFriendConfig from its provider to
 * ReferFriendActivityModule.provideReferFriendFlow, which builds them from the module's activity
 * and the config's session provider. No result is kept, so each get call builds a new instance
 * unless the caller caches it.
 */
package no.dravanor.loyaltyapp.components.referfriend.di.modules;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.dravanor.loyaltyapp.components.referfriend.ReferFriendConfig;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendPreferences;

public final class ActivityReferFriendFlowFactory implements Factory<ReferFriendPreferences> {
    private final ReferFriendActivityModule module;
    private final Provider<ReferFriendConfig> configProvider;

    public ActivityReferFriendFlowFactory(
            ReferFriendActivityModule module, Provider<ReferFriendConfig> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    @Override
    public ReferFriendPreferences get() {
        ReferFriendPreferences provided = module.provideReferFriendFlow(configProvider.get());
        // Fails with a NullPointerException carrying this message if the module returns null.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static Factory<ReferFriendPreferences> create(
            ReferFriendActivityModule module, Provider<ReferFriendConfig> configProvider) {
        return new ActivityReferFriendFlowFactory(module, configProvider);
    }
}
