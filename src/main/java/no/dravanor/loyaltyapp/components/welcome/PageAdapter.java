/*
 * Gives a ViewPager one PageFragment per PageModel, each built from the model at its position
 * through PageFragment.factory.
 */
package no.dravanor.loyaltyapp.components.welcome;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PageAdapter extends FragmentPagerAdapter {
    private final List<PageModel> pages;

    public PageAdapter(FragmentManager fm, List<PageModel> pages) {
        super(fm);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(pages, "pages");
        // The list is kept by reference, so getCount and getItem see any later changes made to it.
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks for positions from 0 to getCount() - 1, so get stays in range while the
        // list is unchanged.
        return PageFragment.factory.newInstance(this.pages.get(position));
    }
}
