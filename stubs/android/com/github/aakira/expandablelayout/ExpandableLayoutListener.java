package com.github.aakira.expandablelayout;

/**
 * Stand-in for aakira's expandable-layout library, which no registry serves: the callbacks of an
 * ExpandableLinearLayout's expanding and collapsing.
 */
public interface ExpandableLayoutListener {
    void onAnimationStart();

    void onAnimationEnd();

    void onPreOpen();

    void onPreClose();

    void onOpened();

    void onClosed();
}
