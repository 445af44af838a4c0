/*
 * Shows a fixed information dialog with a title, a message and one OK button that dismisses it.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import no.dravanor.loyaltyapp.components.identity.IdentityStringIds;
import core.shared.android.base.ui.common.BaseDialogFragment;

public class InfoDialogFragment extends BaseDialogFragment implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // The same handler serves the only button, so the button index is ignored.
        paramDialogInterface.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle(IdentityStringIds.info_dialog_title).setMessage(IdentityStringIds.info_dialog_message).setPositiveButton(IdentityStringIds.dialog_ok, this).create();
        // The base class's prepareDialog runs on the built dialog before it is returned to the
        // fragment framework.
        prepareDialog(dialog);
        return dialog;
    }
}
