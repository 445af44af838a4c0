package no.dravanor.loyaltyapp.components.identity.dynamic_profile.child_birthdate_picker;

import no.dravanor.loyaltyapp.components.identity.pickers.ValuePicker;

/**
 * A screen that can ask for a birth year.
 */
public interface BirthdatePickerHost {
    /**
     * years are the choices in display order, and the returned picker reports the year picked.
     */
    ValuePicker<Integer> showBirthdatePicker(String title, int[] years);
}
