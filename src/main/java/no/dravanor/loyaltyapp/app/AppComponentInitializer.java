package no.dravanor.loyaltyapp.app;

import k.x;

import no.dravanor.loyaltyapp.app.di.component.AppComponent;
import no.dravanor.loyaltyapp.app.di.component.DaggerAppComponent;
import no.dravanor.loyaltyapp.app.di.module.AppModule;

import shared.loyalty.lib.modules.core.common.Bootstrap;

public final class AppComponentInitializer {

    public static final AppComponentInitializer INSTANCE = new AppComponentInitializer();

    private AppComponentInitializer() {
    }

    /**
     * A default client with no extra setup, shared through the module.
     */
    private final x createClient() {
        return new x();
    }

    /**
     * 初始化 AppComponent 配置
     */
    public final void initialize(App app) {
        h.v.d.i_2.e(app, "app");
        // Bootstrap runs before the graph is built, because modules may rely on it.
        Bootstrap.init(app);
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.appModule(new AppModule(app, createClient()));
        AppComponent build = builder.build();
        h.v.d.i_2.d(build, "DaggerApplicationCompone…\n                .build()");
        // Throws if a component was already set, so this must run once per process.
        app.setComponent(build);
    }
}
