/*
 * Shows the shop list: it loads every shop through the interactor and publishes it into the shared
 * store, whose filtered output the presenter passes to showShops. showShops rebuilds all rows each
 * time, a category filter row followed by the shops under letter headers. Search text, category
 * choices, the favourite toggle and shop taps go through the presenter, which sets the store's
 * filters or calls callShop or openShop.
 */
package no.dravanor.loyaltyapp.components.shops;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import app.navigation.drawer.NavigationDrawerToggle;
import common.core.android.base.ui.util.Toasts;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.disposables.CompositeDisposable;
import no.dravanor.loyaltyapp.components.shops.di.component.DaggerShopsComponent;
import no.dravanor.loyaltyapp.components.shops.filter.ShopListStore;
import no.dravanor.loyaltyapp.components.shops.hours.OpeningHoursMapper;
import no.dravanor.loyaltyapp.components.shops.items.CategoryFilterItem;
import no.dravanor.loyaltyapp.components.shops.items.ListItem;
import no.dravanor.loyaltyapp.components.shops.items.ShopItem;
import no.dravanor.loyaltyapp.components.shops.items.ShopItemFactory;
import no.dravanor.loyaltyapp.components.shops.model.Shop;

/**
 * The mall's shops, by letter, with a search, a category filter and, for a signed-in member, the
 * favourites.
 */
public class ShopCollectionActivity extends AppCompatActivity implements ShopsView, ShopItem.ShopItemListener,
        CategoryFilterItem.CategoryFilterListener {

    /**
     * Set by DaggerShopsComponent.inject; store is the same instance the presenter observes.
     */
    public ShopConfig config;
    public ShopListStore store;
    public ShopsInteractor interactor;
    public ShopsPresenter presenter;
    public OpeningHoursMapper openingHoursMapper;
    public NavigationDrawerToggle navigationDelegate;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Set<String> selectedCategories = new LinkedHashSet<>();
    /**
     * Every loaded shop, kept so the category list covers all shops, not only those the filters
     * let through.
     */
    private List<Shop> allShops = new ArrayList<>();
    /**
     * The filtered shops now on screen; onShopClicked looks a tapped id up here.
     */
    private List<Shop> shownShops = new ArrayList<>();
    private ShopsAdapter adapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the fields are set before the rest of onCreate
        // uses them.
        DaggerShopsComponent.builder().context(this).build().inject(this);
        super.onCreate(savedInstanceState);
        navigationDelegate.setup(ShopResources.layoutShops);
        navigationDelegate.setupToolbar(ShopViewIds.toolbar);
        adapter = new ShopsAdapter(config);
        RecyclerView list = findViewById(ShopViewIds.shop_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        ((SearchView) findViewById(ShopViewIds.search)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                presenter.onQueryChanged(query);
                return true;
            }
        });
        // Attaching first subscribes the presenter to the store, so the shops that loadShops
        // publishes are already observed when they arrive.
        presenter.attachView(this);
        loadShops();
    }

    private void loadShops() {
        disposables.add(interactor.loadShops().subscribe(shops -> {
            // allShops is set before publishing so it is ready when showShops builds the category
            // list from it.
            allShops = shops;
            store.publishShops(shops);
        }, error -> Toasts.show(this, ShopResources.loadError, Toast.LENGTH_LONG)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        navigationDelegate.syncState();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the disposables clear, so it stops pushing shops to
        // this activity first.
        presenter.detachView();
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return navigationDelegate.handleMenuItem(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void showShops(List<Shop> shops) {
        shownShops = shops;
        // A TreeSet sorts the categories and drops the duplicates that several shops share.
        Set<String> categories = new TreeSet<>();
        for (Shop shop : allShops) {
            if (shop.getCategories() != null) {
                categories.addAll(shop.getCategories());
            }
        }
        boolean favourites = interactor.canKeepFavourites();
        List<ListItem> items = new ArrayList<>();
        // The filter row always comes first; the fourth argument is true only when at least one
        // shop has a category.
        items.add(new CategoryFilterItem(categories, selectedCategories, favourites, !categories.isEmpty(),
                presenter.isFavouriteFilterActive(), this));
        items.addAll(ShopItemFactory.Companion.createShopItemsWithHeaders(shops, interactor.getShopFormatter(), this,
                openingHoursMapper, favourites));
        adapter.setItems(items);
    }

    @Override
    public void onFavouriteChanged(String id, boolean favourite) {
        // After the favourite is saved the whole list is loaded again rather than one row changed;
        // a failure shows the same load error toast.
        disposables.add(interactor.setFavourite(id, favourite).subscribe(this::loadShops,
                error -> Toasts.show(this, ShopResources.loadError, Toast.LENGTH_LONG)));
    }

    @Override
    public void onShopClicked(String id) {
        // Every shown shop with this id is passed on; an id not shown does nothing.
        for (Shop shop : shownShops) {
            if (shop.getId().equals(id)) {
                presenter.onShopClicked(shop);
            }
        }
    }

    @Override
    public void onCategoriesSelected(List<String> categories) {
        presenter.onCategoriesSelected(categories);
    }

    @Override
    public void onFavouriteFilterToggled(boolean active) {
        presenter.onFavouriteFilterToggled(active);
    }

    @Override
    public void callShop(String contactNumber) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactNumber)));
    }

    @Override
    public void openShop(Shop shop) {
        // A shop with a non-empty url opens it; otherwise a mailto link to its email, or an empty
        // mailto when it has none.
        Uri uri = shop.getUrl() != null && !shop.getUrl().isEmpty() ? Uri.parse(shop.getUrl())
                : Uri.parse("mailto:" + (shop.getEmail() != null ? shop.getEmail() : ""));
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            callShop(shop.getContactNumber());
        }
    }
}
