/*
 * Shows the given years as a list dialog and reports the tapped year to the listener. newInstance
 * keeps the title and years in the fragment arguments, so onCreateDialog reads them again and they
 * survive the fragment being recreated. The listener is only a field and is not kept.
 */
package no.dravanor.loyaltyapp.components.identity.dynamic_profile.child_birthdate_picker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import no.dravanor.loyaltyapp.components.identity.pickers.ValuePicker;

/**
 * Asks for a child's birth year out of the given years.
 */
public class ChildBirthdatePickerDialog extends DialogFragment implements ValuePicker<Integer> {
    private static final String ARG_TITLE = "title";
    private static final String ARG_YEARS = "years";

    private Listener<Integer> listener;

    public static ChildBirthdatePickerDialog newInstance(String title, int[] years) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putIntArray(ARG_YEARS, years);
        ChildBirthdatePickerDialog dialog = new ChildBirthdatePickerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void setListener(Listener<Integer> listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // years must not be null here, and an empty array gives a dialog with only the title. For
        // years {2016, 2019} the labels are "2016" and "2019", and tapping the second calls
        // onValuePicked(2019, null).
        int[] years = getArguments().getIntArray(ARG_YEARS);
        String[] labels = new String[years.length];
        for (int i = 0; i < years.length; i++) {
            labels[i] = String.valueOf(years[i]);
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(ARG_TITLE))
                .setItems(labels, (dialog, which) -> {
                    // With no listener set, for example after recreation, a tap only closes the
                    // dialog.
                    if (listener != null) {
                        listener.onValuePicked(years[which], null);
                    }
                })
                .create();
    }
}
