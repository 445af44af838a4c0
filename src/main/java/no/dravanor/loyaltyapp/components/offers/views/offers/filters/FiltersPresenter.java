/*
 * Connects a FiltersView to the FiltersManager. attachView subscribes to the manager's filter
 * emissions on the Android main thread, and detachView disposes that subscription and drops the
 * view. Each view call first checks for null, so calls made while no view is attached change only
 * the manager. Because the subject does not replay, refreshView pushes the current categories and
 * query to a newly attached view.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers.filters;

import androidx.annotation.NonNull;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import no.dravanor.loyaltyapp.components.offers.tools.OfferAnalyticsReporter;

public final class FiltersPresenter {
    private final FiltersManager filtersManager;
    private final OfferAnalyticsReporter analyticsManager;
    private FiltersView view = null;
    private Disposable subscription = null;

    public FiltersPresenter(FiltersManager filtersManager, OfferAnalyticsReporter analyticsManager) {
        this.filtersManager = filtersManager;
        this.analyticsManager = analyticsManager;
    }

    public final void attachView(@NonNull FiltersView view) {
        this.view = view;
        this.subscription = filtersManager.getFiltersSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<FilterCategory>>() {
            @Override
            public final void accept(List<FilterCategory> filters) {
                // The view is read when the list is delivered, so nothing is shown if it was
                // detached in the meantime.
                FiltersView currentView = FiltersPresenter.this.view;
                if (currentView != null) {
                    currentView.showFilters(filters);
                }
            }
        });
    }

    public final void detachView() {
        this.view = null;
        Disposable disposable = this.subscription;
        if (disposable != null) {
            disposable.dispose();
        }

        this.subscription = null;
    }

    public final void refreshView() {
        FiltersView currentView = this.view;
        if (currentView != null) {
            currentView.showFilters(filtersManager.getCategories());
        }

        // The field is read again because showFilters may have led to a detach.
        currentView = this.view;
        if (currentView != null) {
            currentView.showQuery(filtersManager.getQuery());
        }
    }

    public final void clearFilters() {
        filtersManager.clearSelections();

        FiltersView currentView = this.view;
        if (currentView != null) {
            currentView.showFilters(filtersManager.getCategories());
        }

        currentView = this.view;
        if (currentView != null) {
            // An empty query matches clearSelections, which also emptied it in the manager.
            currentView.showQuery("");
        }
    }

    public final void resetFilters() {
        // This is reported as filters applied before the reset. The manager then clears only
        // selectedIndex and notifies resetSubject; selections and query remain.
        analyticsManager.trackFiltersApplied();

        filtersManager.reset();
        FiltersView currentView = this.view;
        if (currentView != null) {
            currentView.onFiltersReset();
        }
    }

    public final void onQueryChanged(@NonNull String input) {
        // Stores the text without redrawing; once non-empty it makes hasActiveFilters true.
        filtersManager.setQuery(input);
    }
}
