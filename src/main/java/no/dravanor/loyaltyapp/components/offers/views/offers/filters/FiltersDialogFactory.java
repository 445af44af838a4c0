/*
 * Hosts the offers filter screen as a DialogFragment and acts as the view side of
 * FiltersPresenter. onAttach builds a Dagger component that fills presenter and adapter, then
 * attaches this view, and onDetach detaches it. The buttons, the search box's editor action and
 * each text edit are forwarded to the presenter, which pushes categories and the query back
 * through showFilters and showQuery. Views are looked up through a per-fragment cache that is
 * cleared when the view is destroyed.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers.filters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import no.dravanor.loyaltyapp.components.offers.Colors;
import no.dravanor.loyaltyapp.components.offers.LayoutIds;
import no.dravanor.loyaltyapp.components.offers.Styles;
import no.dravanor.loyaltyapp.components.offers.Values;
import no.dravanor.loyaltyapp.components.offers.ViewIds;
import app.offers.di.OffersComponentProvider;
import app.offers.di.component.DaggerOffersViewComponent;
import app.offers.di.component.OffersViewComponent;
import app.offers.di.module.OffersModule;

import java.util.HashMap;
import java.util.List;

public final class FiltersDialogFactory extends DialogFragment implements FiltersView {

    /**
     * Set by injection in onAttach and null before then.
     */
    public FiltersPresenter presenter;
    public FilterAdapter adapter;
    public OffersViewComponent component;

    /**
     * Shared factory; create instances through FACTORY.newInstance().
     */
    public static final Factory FACTORY = new Factory(null);

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.filtersDialog, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These lookups need the view returned by onCreateView, which exists by the time
        // onViewCreated runs.
        getCachedView(ViewIds.closeButton).setOnClickListener(v -> dismiss());

        getCachedView(ViewIds.clearButton).setOnClickListener(v -> getPresenter().clearFilters());
        getCachedView(ViewIds.resetButton).setOnClickListener(v -> getPresenter().resetFilters());



        ((EditText) getCachedView(ViewIds.searchInput)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Next and Done both trigger resetFilters. Returning true for every action, these
                // included, consumes it, so the keyboard's default handling does not run.
                if (actionId == EditorInfo.IME_ACTION_NEXT ||
                        actionId == EditorInfo.IME_ACTION_DONE) {
                    getPresenter().resetFilters();
                }
                return true;
            }
        });

        ((EditText) getCachedView(ViewIds.searchInput)).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence string, int value, int value2, int value3) {
            }
            @Override public void onTextChanged(CharSequence string, int value, int value2, int value3) {
                // Fires on every character change, including text set by showQuery.
                getPresenter().onQueryChanged(String.valueOf(string));
            }
            @Override public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override public void onAttach(Context context) {
        // Injection must happen before attachView, which uses the presenter field it fills.
        injectDependencies();
        super.onAttach(context);
        getPresenter().attachView(this);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            window.getAttributes().windowAnimations = Styles.dialogAnimation;
            window.setBackgroundDrawableResource(Colors.dialogBackground);
        }
        // Asks the presenter to redraw once the activity exists and the window is styled.
        getPresenter().refreshView();
    }

    @Override public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            Point size = new Point();
            window.getWindowManager().getDefaultDisplay().getSize(size);
            // Sizes the window to 90% of the display in each direction, truncated, so a 1080x1920
            // display gives 972x1728.
            window.setLayout((int) (size.x * 0.9), (int) (size.y * 0.9));
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            TypedValue value = new TypedValue();
            // resolveRefs set to true follows a reference to its final value, which is then read
            // as a float dim amount.
            getResources().getValue(Values.dimAmount, value, true);
            params.dimAmount = value.getFloat();
            window.setAttributes(params);
        }
    }

    @Override public void onDetach() {
        super.onDetach();
        getPresenter().detachView();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views keeps references from a destroyed view out of the next
        // onCreateView cycle.
        clearViewCache();
    }

    @Override public void showFilters(List<FilterCategory> categories) {
        RecyclerView offersFiltersRecyclerView = (RecyclerView) getCachedView(ViewIds.offersFiltersRecyclerView);
        // The layout manager and adapter are set again on each call, before the items are
        // replaced.
        offersFiltersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        offersFiltersRecyclerView.setAdapter(adapter);

        adapter.setItems(categories);
    }

    /**
     * setText also triggers onTextChanged above, so the presenter receives the same query back.
     * The cursor then moves to the end of the new text.
     */
    @Override public void showQuery(String query) {
        ((EditText) getCachedView(ViewIds.searchInput)).setText(query);
        ((EditText) getCachedView(ViewIds.searchInput)).setSelection(((EditText) getCachedView(ViewIds.searchInput)).length());
    }

    @Override public void onFiltersReset() {
        dismiss();
    }

    private void injectDependencies() {
        DaggerOffersViewComponent.Builder builder = DaggerOffersViewComponent.builder();
        // Needs an attached activity, since both the parent component and OffersModule are built
        // from it.
        builder.offersComponentDependencies(OffersComponentProvider.INSTANCE.getComponent(this.getActivity().getApplication()));
        builder.offersModule(new OffersModule(this.getActivity()));
        component = builder.build();

        component.injectFiltersDialogFactory(this);
    }

    public final FiltersPresenter getPresenter() {
        return presenter;
    }

    public static final class Factory {
        private Factory() {
        }

        public final FiltersDialogFactory newInstance() {
            FiltersDialogFactory filtersFragment = new FiltersDialogFactory();
            // retainInstance keeps this fragment object across configuration changes, so the
            // injected presenter and adapter survive them.
            filtersFragment.setShowsDialog(false);
            filtersFragment.setRetainInstance(true);
            return filtersFragment;
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public void clearViewCache() {
        if (viewCache != null) viewCache.clear();
    }

    // Looks views up by id once and keeps them until the view is destroyed.
    public View getCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(i);
        if (view == null) {
            View v = getView();
            // Before onCreateView, or after the view is gone, this returns null and caches
            // nothing.
            if (v == null) return null;

            view = v.findViewById(i);
            // A null from findViewById is stored too, but the view == null check above makes the
            // next call look it up again.
            viewCache.put(i, view);
        }

        return view;
    }

    private HashMap viewCache;
}
