/*
 * Receives a link intent, hands it to LinkHandlerPresenter and acts on the result. onCreate
 * injects the presenter and locale provider, applies the chosen locale, then attaches, which reads
 * the intent's data URI and starts processing. A result carrying an intent opens that screen and
 * notifies the presenter; otherwise the link goes to the default browser. The activity finishes
 * either way. onNewIntent stores the new intent and attaches again, so a reused activity processes
 * the new link.
 */
package no.dravanor.loyaltyapp.components.universal_links.handler;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;

import androidx.appcompat.app.AppCompatActivity;

import common.app.loyalty.components.links.LinkStrings;
import common.app.loyalty.components.links.di.LinksComponentHolder;
import app.links.di.ActivityGuard;
import app.links.core.LinkProcessor;
import lib.loyalty.shared.core.resources.locale.DefaultLocaleProvider;
import app.resources.LocaleProvider;
import common.core.android.base.ui.util.Toasts;

import java.util.Locale;

import timber.log.Timber;

public final class LinkHandlerActivity extends AppCompatActivity implements LinkHandlerView {
    public LocaleProvider localeProvider;

    public LinkHandlerPresenter presenter;

    /**
     * Sets the default locale and the resource configuration to the provider's language. It does
     * nothing when the provider is a DefaultLocaleProvider, is null, or returns no language.
     */
    private final void applyLocale() {
        LocaleProvider localeProvider = this.localeProvider;
        localeProvider = localeProvider instanceof DefaultLocaleProvider ? null : localeProvider;
        if (localeProvider == null) {
            return;
        }
        String language = localeProvider.getLanguage();
        if (language == null) {
            return;
        }
        Locale.setDefault(new Locale(language));

        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        // setLocales exists only from API 24; older versions get just the setLocale call below.
        if (Build.VERSION.SDK_INT >= 24) {
            configuration.setLocales(new LocaleList(new Locale(language)));
        }
        configuration.setLocale(new Locale(language));
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        createConfigurationContext(configuration);
    }

    private final void forwardToBrowser() {
        Timber.d("Not supported - forwarding to URI to default browser");

        // The selector picks the user's default browser, which is asked to view the original link.
        Intent defaultBrowser = new Intent(Intent.ACTION_VIEW);
        defaultBrowser.setSelector(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_BROWSER));
        Intent intent = getIntent();
        // Copies the incoming link as data, so the browser opens the same URI the app could not
        // route.
        defaultBrowser.setData(intent.getData());
        startActivity(defaultBrowser);
    }

    private final void injectDependencies() {
        LinksComponentHolder holder = LinksComponentHolder.INSTANCE;
        Application application = getApplication();

        ActivityGuard guard = new ActivityGuard(this);
        // The ActivityGuard built from this activity enters the subcomponent via plus before
        // inject fills presenter and localeProvider.
        holder.getComponent(application).plus(guard).inject(this);
    }

    @Override
    public void close() {
        // Called by the presenter when the URI fails its validity check.
        Toasts.show(this, LinkStrings.invalidLink, 0);
        finish();
    }

    @Override
    public Uri getLinkUri() {
        Intent intent = getIntent();
        return intent.getData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first because applyLocale reads localeProvider and attach needs presenter.
        injectDependencies();
        super.onCreate(savedInstanceState);
        applyLocale();

        LinkHandlerPresenter linkHandlerPresenter = this.presenter;
        linkHandlerPresenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        LinkHandlerPresenter linkHandlerPresenter = this.presenter;
        linkHandlerPresenter.dispose();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getLinkUri return the new link; without it attach would reprocess the
        // old one.
        setIntent(intent);
        LinkHandlerPresenter linkHandlerPresenter = this.presenter;
        linkHandlerPresenter.attach(this);
    }

    @Override
    protected void onResume() {
        // Reapplied on every resume as well as in onCreate, so the provider's language is set
        // again whenever the activity returns to the foreground.
        applyLocale();
        super.onResume();
    }

    @Override
    public void showResult(LinkProcessor.LinkResult result) {
        Intent intent = result.createIntent(this);
        Timber.d("Result is " + result);
        Object[] noArgs = new Object[0];
        // A null intent means the result has no in-app target.
        if (intent != null) {
            Timber.d("Starting activity ", noArgs);
            startActivity(intent);

            LinkHandlerPresenter linkHandlerPresenter = this.presenter;
            // Reported only when an in-app screen was started, not for the browser fallback.
            linkHandlerPresenter.onAppOpened();
        } else {
            Timber.d("Moving to browser", noArgs);
            forwardToBrowser();
        }
        // Reached from both branches, so the activity never stays open after a result.
        finish();
    }
}
