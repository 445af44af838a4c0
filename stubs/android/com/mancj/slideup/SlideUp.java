package com.mancj.slideup;

import android.animation.TimeInterpolator;
import android.view.Gravity;
import android.view.View;

/**
 * Stand-in for mancj's SlideUp-Android library, which no registry serves: a view that slides in
 * from its start edge to show and slides out to hide, with only the members the offers' scanner
 * calls.
 */
public class SlideUp {

    public enum State {
        HIDDEN, SHOWED
    }

    private final View view;
    private final int gravity;
    private final TimeInterpolator interpolator;

    SlideUp(View view, State startState, int gravity, TimeInterpolator interpolator) {
        this.view = view;
        this.gravity = gravity;
        this.interpolator = interpolator;
        view.setVisibility(startState == State.SHOWED ? View.VISIBLE : View.GONE);
    }

    private float hiddenOffset() {
        int width = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
        // Unlike the library, BOTTOM and TOP slide sideways here, not vertically.
        return gravity == Gravity.START ? -width : width;
    }

    public void show() {
        view.setTranslationX(hiddenOffset());
        view.setVisibility(View.VISIBLE);
        view.animate().translationX(0).setInterpolator(interpolator).withEndAction(null);
    }

    public void hide() {
        view.animate().translationX(hiddenOffset()).setInterpolator(interpolator)
                .withEndAction(() -> view.setVisibility(View.GONE));
    }

    public void hideImmediately() {
        view.animate().cancel();
        view.setVisibility(View.GONE);
    }
}
