package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.shop.support.IconIds;
import app.shop.support.LayoutIds;

/**
 * Binds a single title line for a group header.
 */
public class TitleViewHolder extends d.g.a.d_2<OpeningHoursAdapter.TitleItem> {

    private TextView titleView;

    @Override
    protected View e(LayoutInflater inflater, ViewGroup parent) {

        return inflater.inflate(LayoutIds.titleLayout, parent, false);
    }

    @Override
    protected void i(View rootView) {

        this.titleView = (TextView) rootView.findViewById(IconIds.titleId);
    }

    @Override
    public void g() {

        OpeningHoursAdapter.TitleItem item = b();
        this.titleView.setText(item.title);
    }

    @Override
    protected void d(View rootView) {

    }
}
