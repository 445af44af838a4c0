/*
 * Renderer that shows an OpeningHoursAdapter.TitleSubtitleItem as two text lines. inflate builds
 * the row layout, setUpView looks up and keeps the title and subtitle views, and render copies the
 * item's title and subtitle into them. hookListeners attaches nothing.
 */
package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pedrogomez.renderers.Renderer;

import app.shop.support.IconIds;
import app.shop.support.LayoutIds;

public class TitleSubtitleViewHolder extends Renderer<OpeningHoursAdapter.TitleSubtitleItem> {

    private TextView titleView;
    private TextView subtitleView;

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {

        return inflater.inflate(LayoutIds.titleSubtitleLayout, parent, false);
    }

    @Override
    protected void setUpView(View rootView) {

        // The layout must contain both ids; otherwise findViewById returns null and render throws.
        this.titleView = (TextView) rootView.findViewById(IconIds.titleId);
        this.subtitleView = (TextView) rootView.findViewById(IconIds.subtitleId);
    }

    @Override
    public void render() {

        OpeningHoursAdapter.TitleSubtitleItem item = getContent();
        this.titleView.setText(item.title);
        this.subtitleView.setText(item.subtitle);
    }

    @Override
    protected void hookListeners(View rootView) {

    }
}
