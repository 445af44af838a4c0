/*
 * Adapts a no-argument Kotlin function to an Android click listener; the clicked view is ignored
 * and the function's return value is discarded.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers.collections;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class ClickListener implements View.OnClickListener
{

    final Function0 onClickListener;

    ClickListener(Function0 onClickListener)
    {
        this.onClickListener = onClickListener;
    }

    @Override
    public final void onClick(View it)
    {
        onClickListener.invoke();
    }
}
