/*
 * Wraps a Kotlin one-argument function as an Android click listener, passing the clicked view to
 * it and ignoring whatever it returns.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers;

import android.view.View;

import kotlin.jvm.functions.Function1;

final class FunctionClickListener implements View.OnClickListener {
    private final Function1<? super View, ?> onClickAction;

    FunctionClickListener(Function1<? super View, ?> onClickAction) {
        this.onClickAction = onClickAction;
    }

    @Override
    public final void onClick(View view) {
        onClickAction.invoke(view);
    }
}
