/*
 * Draws stampCount circles side by side, filling the first collectedStamps and outlining the rest;
 * setStamps stores both counts and asks for a redraw.
 */
package no.dravanor.loyaltyapp.components.referfriend.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of stamps, the collected ones filled.
 */
public class StampCardView extends View {
    private final Paint filled = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int stampCount;
    private int collectedStamps;

    public StampCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        filled.setColor(0xFFFF6F00);
        empty.setStyle(Paint.Style.STROKE);
        empty.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        empty.setColor(0xFF1A237E);
    }

    public void setStamps(int stampCount, int collectedStamps) {
        this.stampCount = stampCount;
        this.collectedStamps = collectedStamps;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setStamps gives a count, which also keeps the division below from
        // being by zero.
        if (stampCount == 0) {
            return;
        }
        // Each stamp gets a square cell, the view's width divided by the count but no taller than
        // the view: width 600, height 80 and 5 stamps give min(80, 120) = 80, so the row is 400
        // pixels wide from the left edge.
        float size = Math.min(getHeight(), getWidth() / (float) stampCount);
        float radius = size / 2 - empty.getStrokeWidth();
        for (int i = 0; i < stampCount; i++) {
            float x = size * i + size / 2;
            canvas.drawCircle(x, getHeight() / 2f, radius, i < collectedStamps ? filled : empty);
        }
    }
}
