/*
 * Spinner adapter over a list of MsisdnFormat. Each row is one text view showing the format's
 * country code, getItem gives the format's CountryResource, and getDefaultFormatPosition tells
 * which row to preselect. The caller sets the formats and the default.
 */
package no.dravanor.loyaltyapp.components.identity.msisdn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The country-code picker: one row per supported format, showing its prefix; the selected item is
 * the format's CountryResource.
 */
public final class CountryCodeSpinnerAdapter extends BaseAdapter {
    private final Context context;
    private List<MsisdnFormat> supportedFormats = new ArrayList<>();
    private MsisdnFormat defaultFormat;

    public CountryCodeSpinnerAdapter(Context context) {
        this.context = context;
    }

    public List<MsisdnFormat> getSupportedFormats() {
        return supportedFormats;
    }

    /**
     * Keeps the caller's list itself, and this call does not notify observers, so a spinner
     * already showing the adapter is not told of the change.
     */
    public void setSupportedFormats(List<MsisdnFormat> supportedFormats) {
        this.supportedFormats = supportedFormats;
    }

    public void setDefaultFormat(MsisdnFormat defaultFormat) {
        this.defaultFormat = defaultFormat;
    }

    /**
     * indexOf compares with equals, which MsisdnFormat does not override, so the default must be
     * the same instance as in the list. For [+420, +421] with +421 the result is 1. A null or
     * absent default gives -1, lifted to 0, and an empty list also gives 0.
     */
    public int getDefaultFormatPosition() {
        return Math.max(0, supportedFormats.indexOf(defaultFormat));
    }

    @Override
    public int getCount() {
        return supportedFormats.size();
    }

    @Override
    public CountryResource getItem(int position) {
        return supportedFormats.get(position).getCountryResource();
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so ids change whenever the list does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused and cast back to TextView, which is what
        // simple_spinner_dropdown_item inflates; BaseAdapter's drop-down rows also come from here.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false));
        view.setText(getItem(position).getCountryCode());
        return view;
    }
}
