package no.dravanor.loyaltyapp.components.offers.views.offers.filters;

import com.github.aakira.expandablelayout.ExpandableLayoutListener;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Forwards only two expandable-layout callbacks, the animation's start and end, to the onStart
 * and onEnd functions. The other four callbacks do nothing.
 */
public final class ExpansionListener implements ExpandableLayoutListener {
    @NotNull
    private final Function0<Unit> onStart;
    @NotNull
    private final Function0<Unit> onEnd;

    @Override
    public void onAnimationStart() {
        this.onStart.invoke();
    }

    @Override
    public void onAnimationEnd() {
        this.onEnd.invoke();
    }

    @Override
    public void onPreOpen() {

    }

    @Override
    public void onPreClose() {
    }

    @Override
    public void onOpened() {
    }

    @Override
    public void onClosed() {
    }

    public ExpansionListener(@NotNull Function0<Unit> onStart, @NotNull Function0<Unit> onEnd) {
        this.onStart = onStart;
        this.onEnd = onEnd;
    }
}
