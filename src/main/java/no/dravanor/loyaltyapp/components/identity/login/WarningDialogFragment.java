/*
 * Shows a fixed warning dialog with a title, a message and one OK button that simply dismisses it.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import no.dravanor.loyaltyapp.components.identity.IdentityStringIds;
import core.shared.android.base.ui.common.BaseDialogFragment;

public class WarningDialogFragment extends BaseDialogFragment implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // The only button uses this handler, so the button index is not checked.
        paramDialogInterface.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog localAlertDialog = new AlertDialog.Builder(getActivity()).setTitle(IdentityStringIds.warning_dialog_title).setMessage(IdentityStringIds.warning_dialog_message).setPositiveButton(IdentityStringIds.dialog_ok, this).create();
        // The base class's prepareDialog is applied to the dialog before it is handed to the
        // fragment framework.
        prepareDialog(localAlertDialog);
        return localAlertDialog;
    }
}
