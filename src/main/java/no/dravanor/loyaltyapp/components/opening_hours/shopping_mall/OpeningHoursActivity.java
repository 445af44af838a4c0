/*
 * Shows mall opening hours as a list inside a load-content-error screen. setupComponent builds the
 * Dagger component, which injects the public fields and supplies the presenter. onResume asks the
 * presenter to load, and the presenter answers through setData and showContent, or showError.
 * onNewIntent clears the repository cache before the reload that the following onResume triggers.
 */
package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.loyalty.client.core.ui.navigation.AuthPresenter;
import app.navigation.drawer.NavigationDrawerToggle;
import lib.core.android.common.mvp.lce.BaseLceActivity;
import app.shop.support.AppConfig;
import app.shop.support.DividerItemDecoration;
import app.shop.support.IconIds;
import app.shop.support.LayoutIds;
import app.loyalty.shared.components.openinghours.di.ApplicationModule;
import app.loyalty.shared.components.openinghours.di.component.ActivityComponent;
import app.loyalty.shared.components.openinghours.di.component.DaggerActivityComponent;
import app.loyalty.shared.components.openinghours.di.module.ActivityModule;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

public final class OpeningHoursActivity extends BaseLceActivity<RecyclerView, List<? extends HoursGroup>, OpeningHoursView, OpeningHoursPresenter> implements OpeningHoursView {

    /**
     * These fields are public so OpeningHoursActivityInjector can assign them; they stay null
     * until setupComponent has run.
     */
    public NavigationDrawerToggle navigationDelegate;
    public AuthPresenter errorMessageFactory;
    public OpeningHoursAdapter openingHoursAdapter;

    public AppConfig config;
    private ActivityComponent component;

    /**
     * contentView comes from the base class and may be null; setup is then skipped instead of
     * throwing.
     */
    private void setupRecyclerView() {
        RecyclerView recyclerView = contentView;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(openingHoursAdapter);
            recyclerView.addItemDecoration(new DividerItemDecoration(this));
        }
    }

    /**
     * ApplicationModule receives the application and ActivityModule this activity; inject then
     * fills the four public fields through the component.
     */
    private void setupComponent() {
        DaggerActivityComponent.Builder builder = DaggerActivityComponent.builder();
        builder.applicationModule(ApplicationModule.create(getApplication()));
        builder.activityModule(new ActivityModule(this));
        component = builder.build();
        component.inject(this);
    }

    @Override protected String getErrorMessage(Throwable throwable, boolean pullToRefresh) {
        return errorMessageFactory.getErrorMessage(throwable);
    }

    /**
     * Reads component, which is null until setupComponent runs; onCreate runs that before
     * super.onCreate, so the component is set for any base-class call.
     */
    @Override public OpeningHoursPresenter createPresenter() {
        return component.presenter();
    }

    /**
     * The raw List cast lets the wildcard list reach the adapter; the config flag decides whether
     * times are shown in 12-hour form.
     */
    @Override public void setData(List<? extends HoursGroup> groups) {
        openingHoursAdapter.setItems((List) groups, config.getFormatTime12H());
    }

    /**
     * pullToRefresh is ignored, so every load goes through the same presenter call.
     */
    @Override public void loadData(boolean pullToRefresh) {
        getPresenter().loadOpeningHours();
    }

    /**
     * Wrapping the base context lets ViewPump's inflation interceptors apply to every view this
     * activity inflates.
     */
    @Override protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Order matters: the component and injected fields must exist before super.onCreate and before
     * navigationDelegate and the adapter are used below.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        setupComponent();
        super.onCreate(savedInstanceState);
        navigationDelegate.setup(LayoutIds.drawerLayout);
        navigationDelegate.setupToolbar(IconIds.toolbarId);
        setupRecyclerView();
    }

    /**
     * setIntent keeps getIntent current for later reads. Android calls onResume after this, so its
     * loadData runs after the cache has been cleared.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        getPresenter().invalidateCache();
        RecyclerView recyclerView = contentView;
        if (recyclerView != null) {
            recyclerView.setAdapter(openingHoursAdapter);
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        return navigationDelegate.handleMenuItem(item)
               || super.onOptionsItemSelected(item);
    }

    /**
     * Loading on every resume refreshes the list each time the screen comes back into view, not
     * only on first creation.
     */
    @Override protected void onResume() {
        super.onResume();
        navigationDelegate.syncState();
        loadData(false);
    }
}
