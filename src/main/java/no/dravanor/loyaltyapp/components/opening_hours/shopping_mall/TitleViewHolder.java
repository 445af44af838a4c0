/*
 * Renderer that shows an OpeningHoursAdapter.TitleItem as a single text line. inflate builds the
 * title layout, setUpView keeps its title view, and render writes the item's title into it.
 * hookListeners attaches nothing.
 */
package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pedrogomez.renderers.Renderer;

import app.shop.support.IconIds;
import app.shop.support.LayoutIds;

public class TitleViewHolder extends Renderer<OpeningHoursAdapter.TitleItem> {

    private TextView titleView;

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {

        return inflater.inflate(LayoutIds.titleLayout, parent, false);
    }

    @Override
    protected void setUpView(View rootView) {

        // The view is cached here so render does not need to look it up again each time it sets
        // text.
        this.titleView = (TextView) rootView.findViewById(IconIds.titleId);
    }

    @Override
    public void render() {

        OpeningHoursAdapter.TitleItem item = getContent();
        this.titleView.setText(item.title);
    }

    @Override
    protected void hookListeners(View rootView) {

    }
}
