/*
 * Stores offer screen choices in a private SharedPreferences file: the grid column count (default
 * 2), the liked-only filter flag (default false) and a JSON list of clicked offer events. Every
 * write uses apply, which updates memory at once and saves to disk in the background. The clicked
 * list is read in full, appended to and written back whole on each add, so it keeps duplicates and
 * grows until clearClickedOffers removes the key.
 */
package no.dravanor.loyaltyapp.components.offers.tools;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import no.dravanor.loyaltyapp.components.offers.api.rro.OfferEventRRO;

/**
 * Utility class for saving user's choices.
 */
public final class OfferPreferences {
    private static final String PREF_NAME = "no.dravanor.loyaltyapp.offers";

    private static final String PREF_CLICKED_OFFERS = "clicked_offers";
    private static final String PREF_GRID_SIZE = "grid_size";
    private static final String PREF_LIKED_FILTER = "liked_filter";

    private final SharedPreferences preferences;

    public OfferPreferences(@NonNull Context context) {
        // MODE_PRIVATE limits the file to this app.
        this.preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public final int getGridSize() {
        // A missing key yields 2.
        return preferences.getInt(PREF_GRID_SIZE, 2);
    }

    public final void setGridSize(int value) {
        preferences.edit().putInt(PREF_GRID_SIZE, value).apply();
    }

    public final boolean isLikedFilterOn() {
        return preferences.getBoolean(PREF_LIKED_FILTER, false);
    }

    public final void setLikedFilterOn(boolean value) {
        preferences.edit().putBoolean(PREF_LIKED_FILTER, value).apply();
    }

    /**
     * Removing the key makes later reads return the empty list rather than parsing anything.
     */
    public final void clearClickedOffers() {
        preferences.edit().remove(PREF_CLICKED_OFFERS).apply();
    }

    public final void addClickedOffer(@NonNull OfferEventRRO clickedOfferEventRRO) {
        // The list is copied because a missing key yields an immutable empty list that cannot be
        // appended to.
        List<OfferEventRRO> clickedOfferEvents = new ArrayList<>(getClickedOffers());
        clickedOfferEvents.add(clickedOfferEventRRO);
        // Rewrites the whole JSON array. For example, two stored events plus one new event saves a
        // three-element array.
        saveOfferList(clickedOfferEvents, PREF_CLICKED_OFFERS);
    }

    public final List<OfferEventRRO> getClickedOffers() {
        return readOfferList(PREF_CLICKED_OFFERS);
    }

    private List<OfferEventRRO> readOfferList(String key) {
        String list = preferences.getString(key, null);
        List<OfferEventRRO> result;
        // A missing key returns the immutable empty list; callers must not modify the result.
        if (list == null) {
            result = Collections.emptyList();
        } else {
            // The token keeps the element type, so Gson builds OfferEventRRO objects and not
            // generic maps.
            Type type = new OfferEventListToken().getType();
            Object temp = new Gson().fromJson(list, type);
            // Unchecked cast that relies on the token's type matching the stored JSON.
            result = (List<OfferEventRRO>) temp;
        }
        return result;
    }

    private void saveOfferList(List<OfferEventRRO> clickedOfferEvents, String key) {
        String clickedOffers = new Gson().toJson(clickedOfferEvents);
        this.preferences.edit().putString(key, clickedOffers).apply();
    }
}
