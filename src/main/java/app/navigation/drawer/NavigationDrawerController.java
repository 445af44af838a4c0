/*
 * Wraps an activity's own layout in a DrawerLayout and NavigationView and keeps the drawer menu in
 * step with an item source. attach must run first, because it builds the view tree, registers this
 * object as both menu and drawer listener, and fills the menu. A tap closes the drawer and only
 * records the item. The selection listener is told once the drawer has finished closing, and then
 * the menu is rebuilt so the filter can check the new current entry.
 */
package app.navigation.drawer;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import app.lib.core.base.ui.navigation.DrawerResourceIds;
import app.lib.core.base.ui.navigation.KeyboardUtils;
import app.lib.core.base.ui.navigation.NavigationLayoutIds;
import app.lib.core.base.ui.navigation.NavigationViewIds;
import app.lib.core.base.ui.navigation.TextStyleIds;
import app.lib.core.base.ui.navigation.MenuTitleFormatter;

import java.util.List;

/**
 * Can be used to handle the added navigation drawer to an acticity
 */

public class NavigationDrawerController implements NavigationView.OnNavigationItemSelectedListener,
        DrawerLayout.DrawerListener {

    private NavigationItemSource itemSource;

    private ItemSelectionListener selectionListener;

    private NavigationView navigationView;

    private DrawerLayout drawerLayout;

    /**
     * Item tapped while the drawer was open, held until the drawer closes; null when nothing is
     * waiting.
     */
    private NavigationItem selectedItem;

    private ItemFilter filter;

    public NavigationDrawerController(NavigationItemSource itemSource ,ItemSelectionListener selectionListener, ItemFilter filter){
        super();
        this.itemSource = itemSource;
        this.selectionListener = selectionListener;
        this.filter=filter;
    }


    /**
     * Below Lollipop the title is styled through MenuTitleFormatter; newer versions use the plain
     * text.
     */
    private CharSequence formatTitle(MenuTitleFormatter menuTitleFormatter, String title) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return menuTitleFormatter.format(title, TextStyleIds.menuTitle);
        }
        return title;
    }

    private void applyItemBackground(NavigationView view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            view.setItemBackgroundResource(DrawerResourceIds.itemBackground);
        }
    }

    @Override
    public void onDrawerStateChanged(int i) { }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        drawerLayout.closeDrawers();
        int position = item.getItemId();
        // refreshMenu set item ids to list positions, so this lookup is right only while the
        // source still returns the same list as when the menu was last built.
        selectedItem = itemSource.getItems().get(position);
        return true;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) { }

    @Override
    public void onDrawerOpened(View drawerView) {
        KeyboardUtils.hideKeyboard(drawerView);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        drawerView.requestFocus();
        // the item picked while the drawer was open is navigated to only now
        if (selectedItem != null) {
            selectionListener.onItemSelected(selectedItem);
            // Cleared before the rebuild so that a later close with no new tap does not navigate
            // again.
            selectedItem = null;
            refreshMenu();
        }
    }
    /**
     * Handles the action bar home item.
     */

    public boolean handleHomeItem(MenuItem item) {
        // Only the action bar home item opens the drawer; false tells the caller the item was not
        // handled.
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return false;
    }


    public void refreshMenu() {
        MenuTitleFormatter menuTitleFormatter = new MenuTitleFormatter(navigationView.getContext());
        Menu menu = navigationView.getMenu();
        // The menu is cleared and rebuilt on every call, so ids 0, 1, 2 and so on always follow
        // the current item order.
        menu.clear();
        int i = 0;
        for (NavigationItem item : itemSource.getItems()) {
            NavigationLabel navigationLabel = item.getLabel();
            String message = navigationLabel.resolveLabel(navigationView.getContext());
            // Each entry is checkable and is checked when the filter accepts its item; with
            // ActivityClassFilter, that is the entry listing the current activity.
            menu.add(NavigationViewIds.menuGroup, i, Menu.NONE, formatTitle(menuTitleFormatter, message)).setIcon(navigationLabel.getIconRes()).setCheckable(true).setChecked(filter.accept(item));
            i++;
        }
    }

    public void setItemIconTint(ColorStateList colors) {
        navigationView.setItemIconTintList(colors);
    }

    public void attach(Activity activity, int layout) {
        // The drawer root is inflated with no parent because it becomes the activity's whole
        // content view; the activity's layout is then inflated into its content frame.
        View layoutInflater = activity.getLayoutInflater().inflate(
                NavigationLayoutIds.drawerRoot,null,false);
        drawerLayout = (DrawerLayout) layoutInflater.findViewById(
                NavigationViewIds.drawerLayout);
        navigationView = (NavigationView) layoutInflater.findViewById(
                NavigationViewIds.navigationView);
        ViewGroup viewGroup = (ViewGroup) layoutInflater.findViewById(
                NavigationViewIds.contentFrame);
        activity.getLayoutInflater().inflate(
                layout, viewGroup, true);

        activity.setContentView(layoutInflater);
        navigationView.setNavigationItemSelectedListener(this);
        drawerLayout.setDrawerListener(this);
        applyItemBackground(navigationView);
        // Runs last, since it needs the navigationView found above.
        refreshMenu();
    }

    /**
     * @param actionBar The supportActionbar of our activity
     */
    public void configureActionBar(ActionBar actionBar) {
        actionBar.setHomeAsUpIndicator(DrawerResourceIds.drawerIcon);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    public void resetItemIconTint() {
        // Passing null clears the icon tint, so menu icons show their own colours.
        setItemIconTint(null);
    }

    /**
     * Provides the drawer items; list order fixes the menu ids and must stay the same between
     * refreshMenu and a selection.
     */
    public interface NavigationItemSource{
        public List<NavigationItem> getItems();
    }

    /**
     * Decides which menu entries are shown as checked.
     */
    public interface ItemFilter {
        boolean accept(NavigationItem item);
    }

    public interface ItemSelectionListener {
        void onItemSelected(NavigationItem item);
    }
}
