/*
 * Fills a FiltersDialogFactory's public presenter and adapter fields from two providers, presenter
 * first.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers.filters;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FiltersFragmentMembersInjector implements MembersInjector<FiltersDialogFactory> {
    private final Provider<FiltersPresenter> presenterProvider;
    private final Provider<FilterAdapter> adapterProvider;

    public FiltersFragmentMembersInjector(
            Provider<FiltersPresenter> presenterProvider,
            Provider<FilterAdapter> adapterProvider) {
        this.presenterProvider = presenterProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public void injectMembers(FiltersDialogFactory instance) {
        // A null instance fails fast with a NullPointerException instead of being silently
        // skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the providers again, so whether instances are shared depends on the
        // providers' scopes.
        instance.presenter = presenterProvider.get();
        instance.adapter = adapterProvider.get();
    }

    /**
     * Static builder used in place of the constructor; both forms store the providers unchanged.
     */
    public static MembersInjector<FiltersDialogFactory> create(
            Provider<FiltersPresenter> presenterProvider,
            Provider<FilterAdapter> adapterProvider) {
        return new FiltersFragmentMembersInjector(presenterProvider, adapterProvider);
    }
}
