package no.dravanor.loyaltyapp.components.offers.views.offers.filters;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Forwards only two expandable-layout callbacks, f and a, to the onStart and onEnd functions. The
 * other four callbacks do nothing.
 */
public final class ExpansionListener implements com.github.aakira.expandablelayout.a {
    @NotNull
    private final Function0<Unit> onStart;
    @NotNull
    private final Function0<Unit> onEnd;

    @Override
    public void f() {
        this.onStart.invoke();
    }

    @Override
    public void a() {
        this.onEnd.invoke();
    }

    @Override
    public void b() {

    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

    public ExpansionListener(@NotNull Function0<Unit> onStart, @NotNull Function0<Unit> onEnd) {
        this.onStart = onStart;
        this.onEnd = onEnd;
    }
}
