/*
 * Supplies the ViewPager with an intro ConsentsFragment at position 0, followed by one
 * ConsentPageFragment per consent. Position p ≥ 1 shows consent p − 1 and passes p as its page
 * number. For example, position 1 gives the first consent with page 1.
 */
package no.dravanor.loyaltyapp.components.identity.consents;

import android.app.Fragment;
import android.app.FragmentManager;

import androidx.legacy.app.FragmentPagerAdapter;

import java.util.List;

public class ConsentsPagerAdapter extends FragmentPagerAdapter {

    private List<Consent> consents;

    public ConsentsPagerAdapter(FragmentManager manager, List<Consent> consents) {
        super(manager);
        this.consents = consents;
    }

    @Override
    public int getCount() {
        // one page per consent plus the first page
        return consents.size() + 1;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return ConsentsFragment.newInstance();
        } else {
            return ConsentPageFragment.newInstance(consents.get(position - 1), position);
        }
    }
}
