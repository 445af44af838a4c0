/*
 * Sets the activity's presenter and locale provider by assigning its public fields, pulling a new
 * value from each provider on every injectMembers call. Both fields must be filled before
 * onCreate's applyLocale and attach read them.
 */
package no.dravanor.loyaltyapp.components.universal_links.handler;

import app.resources.LocaleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinkHandlerActivity_MembersInjector implements MembersInjector<LinkHandlerActivity> {
    private final Provider<LinkHandlerPresenter> presenterProvider;
    private final Provider<LocaleProvider> localeProvider;

    public LinkHandlerActivity_MembersInjector(Provider<LinkHandlerPresenter> presenterProvider,
                                               Provider<LocaleProvider> localeProvider) {
        this.presenterProvider = presenterProvider;
        this.localeProvider = localeProvider;
    }

    public static MembersInjector<LinkHandlerActivity> create(Provider<LinkHandlerPresenter> presenterProvider,
                                                              Provider<LocaleProvider> localeProvider) {
        return new LinkHandlerActivity_MembersInjector(presenterProvider, localeProvider);
    }

    @Override
    public void injectMembers(LinkHandlerActivity instance) {
        // A null activity is rejected before either provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The presenter provider is queried before the locale provider.
        instance.presenter = presenterProvider.get();
        instance.localeProvider = localeProvider.get();
    }
}
