/*
 * Builds the application's dependency component and hands it to App, whose onCreate calls
 * initialize once. Bootstrap is initialized first, and then the component is built with a module
 * that holds the app and a fresh HTTP client.
 */
package no.dravanor.loyaltyapp.app;

import okhttp3.OkHttpClient;

import no.dravanor.loyaltyapp.app.di.component.AppComponent;
import no.dravanor.loyaltyapp.app.di.component.DaggerAppComponent;
import no.dravanor.loyaltyapp.app.di.module.AppModule;

import shared.loyalty.lib.modules.core.common.Bootstrap;

public final class AppComponentInitializer {

    public static final AppComponentInitializer INSTANCE = new AppComponentInitializer();

    private AppComponentInitializer() {
    }

    /**
     * Creates a new default client on each call; initialize calls it once, so the component holds
     * a single client.
     */
    private final OkHttpClient createClient() {
        return new OkHttpClient();
    }

    /**
     * 初始化 AppComponent 配置
     */
    public final void initialize(App app) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(app, "app");
        Bootstrap.init(app);
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.appModule(new AppModule(app, createClient()));
        AppComponent build = builder.build();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(build, "DaggerApplicationCompone…\n                .build()");
        app.setComponent(build);
    }
}
