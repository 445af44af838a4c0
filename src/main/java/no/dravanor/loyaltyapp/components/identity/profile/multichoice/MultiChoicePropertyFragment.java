/*
 * Supplies MultiChoiceFragment with its choices, preselection and property name, all read from the
 * arguments bundle that newInstance fills.
 */
package no.dravanor.loyaltyapp.components.identity.profile.multichoice;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.registration.MultiChoiceFragment;

/**
 * The choices of one profile property, given as arguments.
 */
public class MultiChoicePropertyFragment extends MultiChoiceFragment {

    /**
     * The lists are typed ArrayList because putSerializable needs a Serializable. Arguments set
     * here outlive the fragment's recreation, unlike its fields.
     */
    public static MultiChoicePropertyFragment newInstance(ArrayList<PropertyChoice> choices,
            ArrayList<PropertyChoice> selectedChoices, String propertyName) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_CHOICES, choices);
        args.putSerializable(ARG_SELECTED, selectedChoices);
        args.putString(ARG_PROPERTY, propertyName);
        MultiChoicePropertyFragment fragment = new MultiChoicePropertyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getPropertyName() {
        return getArguments().getString(ARG_PROPERTY);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected List<PropertyChoice> getChoices() {
        // The unchecked cast holds only while newInstance is the sole writer of ARG_CHOICES. A
        // missing argument returns null, and the base class's loop over it would then throw.
        return (List<PropertyChoice>) getArguments().getSerializable(ARG_CHOICES);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected List<PropertyChoice> getSelectedChoices() {
        return (List<PropertyChoice>) getArguments().getSerializable(ARG_SELECTED);
    }
}
