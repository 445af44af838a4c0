/*
 * Builds the link-handling object graph and caches it for the Application it was built for.
 * getComponent reuses the cached LinksComponent while the same Application instance is passed.
 * When a different one arrives, it rebuilds the graph from a fresh LinksModule. Inside the graph,
 * one memoised config provider feeds the presenter and locale-provider factories. Each activity
 * component then injects a LinkHandlerActivity from those shared factories.
 */
package common.app.loyalty.components.links.di

import android.app.Application
import app.links.di.ActivityGuard
import app.links.di.AnalyticsFactory
import app.links.di.AppConfigFactory
import app.links.di.AppOpenListenerFactory
import app.links.di.IdentityLoaderFactory
import app.links.di.LinkProcessorFactory
import app.links.di.LinksModule
import app.links.di.LocaleProviderFactory
import dagger.internal.DoubleCheck
import no.dravanor.loyaltyapp.components.universal_links.handler.LinkHandlerActivity
import no.dravanor.loyaltyapp.components.universal_links.handler.LinkHandlerActivity_MembersInjector
import no.dravanor.loyaltyapp.components.universal_links.handler.LinkHandlerPresenter_Factory

/**
 * Holds the object graph of the link handling, one per application, over the application's links
 * config (the Application must implement app.links.AppModule).
 */
object LinksComponentHolder {
    private var component: LinksComponent? = null
    private var application: Application? = null

    fun getComponent(application: Application): LinksComponent {
        // Compares by identity (!==), not equals, so any other Application object gets a new graph
        // and with it a new memoised config.
        if (component == null || this.application !== application) {
            component = LinksComponent(LinksModule(application))
            this.application = application
        }
        // The !! cannot fail. component is never set back to null, and the branch above fills it
        // when it is null.
        return component!!
    }

    class LinksComponent internal constructor(module: LinksModule) {
        /**
         * DoubleCheck makes the config one per LinksComponent. The factories below take this
         * provider rather than a value, so the config is built on first use.
         */
        private val config = DoubleCheck.provider(AppConfigFactory.create(module))
        /**
         * Kept as a factory, so no presenter is built here, and the four dependency factories all
         * share the single config.
         */
        private val presenter = LinkHandlerPresenter_Factory.create(
            AnalyticsFactory.create(module, config),
            AppOpenListenerFactory.create(module, config),
            LinkProcessorFactory.create(module, config),
            IdentityLoaderFactory.create(module, config))
        private val localeProvider = LocaleProviderFactory.create(module, config)

        /** The graph of one link-handling screen. */
        fun plus(guard: ActivityGuard) = LinksActivityComponent()

        /**
         * An inner class, so it reads the outer component's presenter and locale providers
         * directly.
         */
        inner class LinksActivityComponent {
            fun inject(activity: LinkHandlerActivity) {
                // A members injector is created on every call and fills the activity's injected
                // fields from the shared providers.
                LinkHandlerActivity_MembersInjector.create(presenter, localeProvider).injectMembers(activity)
            }
        }
    }
}
