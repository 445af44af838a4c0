/*
 * Shows the terms and conditions screen with its own toolbar, records an analytics event when it
 * opens, and applies the language from the application's identity configuration.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Locale;

import javax.inject.Inject;

import no.dravanor.loyaltyapp.components.identity.IdentityLayoutIds;
import no.dravanor.loyaltyapp.components.identity.IdentityViewIds;
import no.dravanor.loyaltyapp.components.identity.IdentityConfigProvider;
import no.dravanor.loyaltyapp.components.identity.injection.ApplicationModule;
import app.tracking.events.Analytics;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import shared.loyalty.lib.modules.core.common.LocaleUpdater;

public class TermsAndConditionsActivity extends AppCompatActivity {

    @Inject
    Analytics analytics;

    protected void injectDependencies() {
        // Fills the analytics field through the application's injection module.
        ApplicationModule.from(getApplication()).inject(this);
    }

    @Override
    protected void attachBaseContext(Context paramContext) {
        // The base context is wrapped by ViewPump before the activity uses it, so layouts inflated
        // later go through ViewPump's inflation.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(paramContext));
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        // Injection runs before anything else in onCreate, because analytics is used a few lines
        // later and would otherwise still be null.
        injectDependencies();
        super.onCreate(paramBundle);
        setContentView(IdentityLayoutIds.activity_terms_and_conditions);
        setSupportActionBar((Toolbar) findViewById(IdentityViewIds.toolbar));
        analytics.openTerms();
        // The locale comes from the application's identity config; this cast requires the
        // application to be an IdentityConfigProvider.
        Locale locale = new Locale(((IdentityConfigProvider) getApplication()).identityConfig().getAppLocaleProvider().getLanguage());
        LocaleUpdater.updateLocale(getApplication(), locale);
    }
}
