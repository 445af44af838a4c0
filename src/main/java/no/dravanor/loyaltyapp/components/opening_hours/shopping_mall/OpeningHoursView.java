/*
 * Contract the activity implements: a load-content-error view whose data is the list of HoursGroup
 * sections.
 */
package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import java.util.List;

import lib.core.android.common.mvp.lce.LceView;
import lib.android.common.core.mvp.MvpView;

public interface OpeningHoursView extends LceView<List<? extends HoursGroup>>, MvpView {
}
