/*
 * Shows a row of dots for a ViewPager's pages. setCount rebuilds one dot per page and lights the
 * first, and onPageSelected lights the dot of the selected page. It follows the pager only once
 * registered as its page-change listener, and it ignores scroll events.
 */
package no.dravanor.loyaltyapp.components.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * One dot per page of a pager; the current page's dot is lit.
 */
public class PageIndicatorGroup extends LinearLayout implements ViewPager.OnPageChangeListener {

    public PageIndicatorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setCount(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            // Raw pixels, not dp, so the gap looks smaller on dense screens.
            dot.setPadding(8, 0, 8, 0);
            addView(dot);
        }
        // With a count of 0 there are no children, so nothing is lit.
        setCurrentItem(0);
    }

    public void setCurrentItem(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == position ? R.drawable.indicator_on : R.drawable.indicator_off);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
