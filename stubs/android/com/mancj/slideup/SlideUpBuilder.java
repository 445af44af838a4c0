package com.mancj.slideup;

import android.animation.TimeInterpolator;
import android.view.Gravity;
import android.view.View;

/**
 * Stand-in for mancj's SlideUp-Android library, which no registry serves: builds a SlideUp from
 * its start state, edge and interpolator. Gestures are not supported and are left off.
 */
public class SlideUpBuilder {
    private final View view;
    private SlideUp.State startState = SlideUp.State.HIDDEN;
    private int gravity = Gravity.BOTTOM;
    private TimeInterpolator interpolator;

    public SlideUpBuilder(View view) {
        this.view = view;
    }

    public SlideUpBuilder withStartState(SlideUp.State startState) {
        this.startState = startState;
        return this;
    }

    public SlideUpBuilder withStartGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * Ignored here; the library turns touch swiping on or off.
     */
    public SlideUpBuilder withGesturesEnabled(boolean enabled) {
        return this;
    }

    public SlideUpBuilder withInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public SlideUp build() {
        return new SlideUp(view, startState, gravity, interpolator);
    }
}
