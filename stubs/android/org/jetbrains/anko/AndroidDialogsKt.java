package org.jetbrains.anko;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for Anko's dialogs (anko-commons is not served): alert builds an AlertBuilder with a
 * message and a title, then lets the caller add its buttons.
 */
public final class AndroidDialogsKt {

    private AndroidDialogsKt() {
    }

    public static AlertBuilder<DialogInterface> alert(Context context, CharSequence message, CharSequence title,
            Function1<? super AlertBuilder<DialogInterface>, Unit> init) {
        AlertBuilder<DialogInterface> builder = new AlertBuilder<>(new AlertDialog.Builder(context).setTitle(title).setMessage(message));
        if (init != null) {
            init.invoke(builder);
        }
        return builder;
    }
}
