/*
 * Singleton that opens a new filters dialog on an activity's fragment manager. If showing it
 * throws IllegalStateException, the call is swallowed and logged at debug level under the
 * activity's class name. This lets callers invoke it late in the activity lifecycle without
 * crashing.
 */
package no.dravanor.loyaltyapp.components.offers.tools;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FiltersDialogFactory;

public final class FiltersDialogHelper {
    /**
     * Eagerly created, and the private constructor keeps it the only instance.
     */
    public static final FiltersDialogHelper instance = new FiltersDialogHelper();

    private FiltersDialogHelper() {
    }

    public final void showFiltersDialog(@NonNull AppCompatActivity activity) {
        try {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // A fresh dialog is built on each call; nothing here looks for one already shown under
            // the same tag.
            DialogFragment dialog = FiltersDialogFactory.FACTORY.newInstance();
            dialog.setCancelable(true);
            dialog.show(fragmentManager, "FiltersDialogFragment");
        } catch (IllegalStateException error) {
            Log.d(activity.getClass().getSimpleName(), "Tried to open dialog after activity was shut down");
        }
    }
}
