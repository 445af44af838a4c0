/*
 * Builds, in code, a scrolling list with one CheckBox per choice and a button, and returns the
 * ticked choices to the personal details form. Subclasses supply the choices, the preselected ones
 * and the property name. Each box keeps its PropertyChoice as its tag, and the boxes field links
 * the views built in onCreateView to the read in onDone.
 */
package no.dravanor.loyaltyapp.components.identity.registration;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.IdentityStringIds;
import no.dravanor.loyaltyapp.components.identity.profile.PersonalDetailsFragment;
import no.dravanor.loyaltyapp.components.identity.profile.multichoice.PropertyChoice;

/**
 * Lets the member tick the values of one property; Done hands them to the personal details form.
 */
public abstract class MultiChoiceFragment extends Fragment {
    protected static final String ARG_CHOICES = "choices";
    protected static final String ARG_SELECTED = "selected";
    protected static final String ARG_PROPERTY = "property";

    private final List<CheckBox> boxes = new ArrayList<>();

    protected abstract String getPropertyName();

    protected abstract List<PropertyChoice> getChoices();

    protected abstract List<PropertyChoice> getSelectedChoices();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        // onCreateView can run again for the same instance, for example on return from the back
        // stack, so the old boxes are dropped before the new ones are added.
        boxes.clear();
        List<PropertyChoice> selected = getSelectedChoices();
        for (PropertyChoice choice : getChoices()) {
            CheckBox box = new CheckBox(inflater.getContext());
            box.setText(choice.getLabel());
            box.setTag(choice);
            // contains uses PropertyChoice.equals, which compares only value, so a selected choice
            // with a different label still ticks the box. getSelectedChoices must not return null.
            box.setChecked(selected.contains(choice));
            boxes.add(box);
            list.addView(box);
        }
        Button done = new Button(inflater.getContext());
        done.setText(IdentityStringIds.action_continue);
        done.setOnClickListener(v -> onDone());
        list.addView(done);
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(list);
        return scroll;
    }

    private void onDone() {
        ArrayList<PropertyChoice> selected = new ArrayList<>();
        for (CheckBox box : boxes) {
            if (box.isChecked()) {
                selected.add((PropertyChoice) box.getTag());
            }
        }
        // The form is found by its tag. If it is absent, the ticked choices are lost, but the back
        // stack is still popped.
        PersonalDetailsFragment form = (PersonalDetailsFragment) getFragmentManager().findFragmentByTag("fragments.personal_details");
        if (form != null) {
            form.setChoices(getPropertyName(), selected);
        }
        getFragmentManager().popBackStack();
    }
}
