package no.dravanor.loyaltyapp.components.articles.categories;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Fades the pages in and out as they slide.
 */
public final class CategoryPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Position 0 is the centred page. For example, a page 0.25 away shows at alpha 0.75; at ±1
        // and beyond, alpha is clamped to 0.
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
