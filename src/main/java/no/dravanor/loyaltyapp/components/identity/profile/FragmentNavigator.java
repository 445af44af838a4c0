/*
 * Places the profile screen's fragments into the formView container and finds them again by fixed
 * tags. Each show method looks its fragment up by tag first and adds it only when none is found,
 * so repeated calls don't stack copies. Personal details is the base layer and is added without a
 * back-stack entry. Interests, the multi-choice picker and terms are animated overlays recorded on
 * the back stack, and popBackStackIfNotEmpty unwinds them one at a time.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.interests.InterestsBaseFragment;
import no.dravanor.loyaltyapp.components.identity.profile.multichoice.MultiChoicePropertyFragment;
import no.dravanor.loyaltyapp.components.identity.registration.MultiChoiceFragment;

public class FragmentNavigator {

    private final FragmentManager fragmentManager;

    public FragmentNavigator(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void addInterestsFragment(InterestsBaseFragment interestsFragment) {
        // The back-stack name and the tag are the same string, and the tag is what
        // findInterestsFragment later looks up.
        fragmentManager.beginTransaction()
                .addToBackStack("fragments.interests")
                .setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_exit, R.anim.fragment_pop_exit)
                .add(R.id.formView, interestsFragment, "fragments.interests")
                .commit();
    }

    public void showInterests(InterestsBaseFragment interestsFragment) {
        // Commits run asynchronously, so the tag lookup sees only transactions that have already
        // executed.
        if (findInterestsFragment() == null) {
            addInterestsFragment(interestsFragment);
        }
    }

    public void addMultiChoicePropertyFragment(MultiChoiceFragment multiChoicePropertyFragment) {
        fragmentManager.beginTransaction()
                .addToBackStack("fragments.multi_choice_property")
                .setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_exit, R.anim.fragment_pop_exit)
                .add(R.id.formView, multiChoicePropertyFragment, "fragments.multi_choice_property")
                .commit();
    }

    public void showMultiChoicePropertyFragment(MultiChoiceFragment multiChoicePropertyFragment) {
        if (findMultiChoiceFragment() == null) {
            addMultiChoicePropertyFragment(multiChoicePropertyFragment);
        }
    }

    public void addPersonalDetailsFragment(Fragment personalDetailsFragment) {
        // This add has no back-stack entry and no animation, so popping the back stack never
        // reverses it.
        fragmentManager.beginTransaction()
                .add(R.id.formView, personalDetailsFragment, "fragments.personal_details")
                .commit();
    }

    public void showPersonalDetails(Fragment personalDetailsFragment) {
        if (findPersonalDetailsFragment() == null) {
            addPersonalDetailsFragment(personalDetailsFragment);
            // Running the add at once means findPersonalDetailsFragment returns the new fragment
            // right after this call instead of null.
            fragmentManager.executePendingTransactions();
        } else {
            // An existing fragment is made visible again rather than replaced by a new one.
            fragmentManager.beginTransaction()
                    .show(findPersonalDetailsFragment())
                    .commit();
        }
    }

    public void addTermsFragment(TermsAndConditionsFragment termsAndConditionsFragment) {
        fragmentManager.beginTransaction()
                .addToBackStack("fragments.terms_and_conditions")
                .setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_exit, R.anim.fragment_pop_exit)
                .add(R.id.formView, termsAndConditionsFragment, "fragments.terms_and_conditions")
                .commit();
    }

    public void showTermsFragment(TermsAndConditionsFragment termsAndConditionsFragment) {
        if (findTermsFragment() == null) {
            addTermsFragment(termsAndConditionsFragment);
        }
    }

    public void bringFragmentToFront() {
        // Brings the multi-choice overlay's view above its siblings in the shared container;
        // nothing happens if the fragment is absent or has no view yet.
        Fragment fragment = (MultiChoicePropertyFragment) findMultiChoiceFragment();
        if (fragment != null && fragment.getView() != null) {
            View view = fragment.getView();
            view.bringToFront();

            // Before KitKat the parent has to be laid out and redrawn explicitly after bringToFront.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.requestLayout();
                parent.invalidate();
            }
        }
    }

    public InterestsBaseFragment findInterestsFragment() {
        return (InterestsBaseFragment) fragmentManager.findFragmentByTag("fragments.interests");
    }

    public MultiChoiceFragment findMultiChoiceFragment() {
        return (MultiChoiceFragment) fragmentManager.findFragmentByTag("fragments.multi_choice_property");
    }

    public Fragment findPersonalDetailsFragment() {
        return fragmentManager.findFragmentByTag("fragments.personal_details");
    }

    public TermsAndConditionsFragment findTermsFragment() {
        return (TermsAndConditionsFragment) fragmentManager.findFragmentByTag("fragments.terms_and_conditions");
    }

    /**
     * Guarding on the count avoids a pop when nothing is stacked; with only personal details
     * present, the call does nothing.
     */
    public void popBackStackIfNotEmpty() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        }
    }
}
