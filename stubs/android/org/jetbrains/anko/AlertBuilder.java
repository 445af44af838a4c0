package org.jetbrains.anko;

import android.app.AlertDialog;
import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for Anko's alert builder (anko-commons is not served): a framework AlertDialog with a
 * title, a message and yes and no buttons, with only the members the offers' details call.
 */
public final class AlertBuilder<D extends DialogInterface> {
    private final AlertDialog.Builder builder;

    AlertBuilder(AlertDialog.Builder builder) {
        this.builder = builder;
    }

    public void positiveButton(int textResource, Function1<? super DialogInterface, Unit> onClicked) {
        builder.setPositiveButton(textResource, (dialog, which) -> onClicked.invoke(dialog));
    }

    public void negativeButton(int textResource, Function1<? super DialogInterface, Unit> onClicked) {
        builder.setNegativeButton(textResource, (dialog, which) -> onClicked.invoke(dialog));
    }

    public AlertDialog show() {
        return builder.show();
    }
}
