/*
 * Dagger members injector that fills the fragment's tracker field from a provider.
 */
package no.dravanor.loyaltyapp.components.referfriend.sharelink;

import java.util.Objects;

import app.loyalty.client.core.ui.navigation.AuthPresenter;

public final class ShareLinkFragmentMembersInjector implements dagger.MembersInjector<ShareLinkFragment> {

    private final javax.inject.Provider<AuthPresenter> trackerProvider;

    public ShareLinkFragmentMembersInjector(javax.inject.Provider<AuthPresenter> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    public static dagger.MembersInjector<ShareLinkFragment> create(javax.inject.Provider<AuthPresenter> trackerProvider) {
        return new ShareLinkFragmentMembersInjector(trackerProvider);
    }

    @Override
    public void injectMembers(ShareLinkFragment instance) {
        // Fails with a NullPointerException on a null fragment before anything is assigned.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Calls get() once per injection; whether instances are shared depends on the provider.
        instance.tracker = trackerProvider.get();
    }
}
