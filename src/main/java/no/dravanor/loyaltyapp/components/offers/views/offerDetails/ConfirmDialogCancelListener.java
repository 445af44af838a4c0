/*
 * Supplies one stateless Kotlin one-argument function that the offer details screen passes as the
 * negative-button handler of its web-activation confirmation dialog.
 */
package no.dravanor.loyaltyapp.components.offers.views.offerDetails;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Does nothing when the confirmation's negative button is pressed.
 */
final class ConfirmDialogCancelListener extends Lambda<Unit> implements Function1<DialogInterface, Unit> {
    ConfirmDialogCancelListener() {
        // The arity of 1 given to Kotlin's Lambda base matches the single DialogInterface argument
        // of Function1.
        super(1);
    }

    public final void onCancel(DialogInterface it) {
    }

    @Override
    public Unit invoke(DialogInterface it) {
        this.onCancel(it);
        // Kotlin Unit functions must return the Unit singleton rather than null.
        return Unit.INSTANCE;
    }

    public static final ConfirmDialogCancelListener INSTANCE = new ConfirmDialogCancelListener();
}
