/*
 * Opening and closing work by setting the layout height. setExpanded applies WRAP_CONTENT or zero
 * at once. toggle measures the content at the parent's width, animates the height from its current
 * value to that size or to zero, then calls setExpanded.
 */
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for aakira's expandable-layout library, which no registry serves: a LinearLayout whose
 * height opens to its content and closes to nothing, with only the members the offers filters
 * call.
 */
public class ExpandableLinearLayout extends LinearLayout {
    private boolean expanded;
    private TimeInterpolator interpolator;
    private ExpandableLayoutListener listener;

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The layout measures itself again on every bind, so nothing is kept for a RecyclerView. */
    public void setInRecyclerView(boolean inRecyclerView) {
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        getLayoutParams().height = expanded ? LayoutParams.WRAP_CONTENT : 0;
        requestLayout();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    /** Opens a closed layout and closes an open one, animating its height. */
    public void toggle(long duration, TimeInterpolator interpolator) {
        boolean opening = !expanded;
        measure(MeasureSpec.makeMeasureSpec(((View) getParent()).getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        ValueAnimator animator = ValueAnimator.ofInt(getHeight(), opening ? getMeasuredHeight() : 0);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator != null ? interpolator : this.interpolator);
        animator.addUpdateListener(animation -> {
            getLayoutParams().height = (int) animation.getAnimatedValue();
            requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart();
                    if (opening) {
                        listener.onPreOpen();
                    } else {
                        listener.onPreClose();
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setExpanded(opening);
                if (listener != null) {
                    if (opening) {
                        listener.onOpened();
                    } else {
                        listener.onClosed();
                    }
                    listener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }
}
