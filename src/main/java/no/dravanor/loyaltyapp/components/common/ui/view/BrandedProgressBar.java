/*
 * A ProgressBar with no behaviour of its own; its two-argument constructor lets layouts declare it
 * in XML.
 */
package no.dravanor.loyaltyapp.components.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The app's progress indicator.
 */
public class BrandedProgressBar extends ProgressBar {

    public BrandedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
