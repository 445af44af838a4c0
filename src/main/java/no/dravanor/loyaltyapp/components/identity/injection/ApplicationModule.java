/*
 * Holds the application and injects TermsAndConditionsActivity, giving its members injector a
 * supplier that casts the application to IdentityConfigProvider and reads the analytics from its
 * identity config.
 */
package no.dravanor.loyaltyapp.components.identity.injection;

import android.app.Application;

import no.dravanor.loyaltyapp.components.identity.IdentityConfigProvider;
import no.dravanor.loyaltyapp.components.identity.login.TermsAndConditionsActivity;
import no.dravanor.loyaltyapp.components.identity.login.TermsAndConditionsActivityMembersInjector;

/**
 * Injects the screens that need only the application's identity settings.
 */
public final class ApplicationModule {
    private final Application application;

    private ApplicationModule(Application application) {
        this.application = application;
    }

    public static ApplicationModule from(Application application) {
        return new ApplicationModule(application);
    }

    /**
     * The cast runs only when the injector calls the supplier, so an application that is not an
     * IdentityConfigProvider fails there with a ClassCastException, not when the module is made.
     */
    public void inject(TermsAndConditionsActivity activity) {
        TermsAndConditionsActivityMembersInjector.create(
                () -> ((IdentityConfigProvider) application).identityConfig().getAnalytics()).injectMembers(activity);
    }
}
