/*
 * Provides the shared do-nothing negative-button handler for the offer details screen's countdown
 * activation alert.
 */
package no.dravanor.loyaltyapp.components.offers.views.offerDetails;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Does nothing when the alert's negative button is pressed.
 */
final class ErrorDialogCancelListener extends Lambda<Unit> implements Function1<DialogInterface, Unit> {
    ErrorDialogCancelListener() {
        // Arity 1 tells the Kotlin Lambda base that invoke takes one argument, as Function1 does.
        super(1);
    }

    public final void onCancel(DialogInterface it) {
    }

    @Override
    public Unit invoke(DialogInterface it) {
        this.onCancel(it);
        // Returning Unit.INSTANCE satisfies the Kotlin Function1 contract.
        return Unit.INSTANCE;
    }

    public static final ErrorDialogCancelListener INSTANCE = new ErrorDialogCancelListener();
}
