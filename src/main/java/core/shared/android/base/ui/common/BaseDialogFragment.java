package core.shared.android.base.ui.common;

import android.app.Dialog;
import android.app.DialogFragment;

/**
 * A dialog fragment whose subclasses pass the dialog they build through prepareDialog.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * The dialog closes through its own buttons only, not by a touch outside it.
     */
    protected void prepareDialog(Dialog dialog) {
        // A back press can still cancel the dialog; only the touch outside it is turned off.
        dialog.setCanceledOnTouchOutside(false);
    }
}
