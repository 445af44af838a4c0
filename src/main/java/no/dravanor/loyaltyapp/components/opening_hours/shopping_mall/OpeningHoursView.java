package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import app.loyalty.shared.components.mvp.MvpView;

/**
 * Combines the library's view contract with the MVP view type.
 */
public interface OpeningHoursView extends d.d.a.a.g.c_2, MvpView {
}
