/*
 * Thin front for a NavigationDrawerController bound to one AppCompatActivity. setup attaches the
 * drawer around a layout, setupToolbar installs a toolbar as the action bar with the drawer icon,
 * and menu refresh and home-item handling pass through to the controller.
 */
package app.navigation.drawer;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class NavigationDrawerToggle {

    NavigationDrawerController controller;
    AppCompatActivity activity;
    /**
     * True from the constructor; while true, setup clears the icon tint right after attaching.
     */
    boolean syncMenuOnAttach;

    public NavigationDrawerToggle(AppCompatActivity activity, NavigationDrawerController controller) {
        this.controller = controller;
        this.activity = activity;
        syncMenuOnAttach = true;
    }

    public boolean handleMenuItem(MenuItem item) {
        return controller.handleHomeItem(item);
    }

    public void syncState() {
        refresh();
    }

    public void refresh() {
        controller.refreshMenu();
    }

    public final void setup(int layout) {
        // attach must come before the tint reset, because the controller's navigation view exists
        // only after attaching.
        controller.attach(activity, layout);
        if (syncMenuOnAttach) {
            controller.resetItemIconTint();
        }
    }

    public final void setupToolbar(int toolbarId) {
        // findViewById sees only views already in the content view, so the toolbar's layout must
        // be attached first, for instance through setup.
        Toolbar toolbar = (Toolbar) activity.findViewById(toolbarId);
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        controller.configureActionBar(actionBar);
    }

    /**
     * build returns the one toggle made in the constructor, so setSyncOnAttach still affects it
     * after build, up to setup.
     */
    public static class NavigationDrawerToggleBuilder {
        private final NavigationDrawerToggle toggle;

        public NavigationDrawerToggleBuilder(AppCompatActivity activity, NavigationDrawerController controller) {
            toggle = new NavigationDrawerToggle(activity, controller);
        }

        public NavigationDrawerToggle build() {
            return toggle;
        }

        public NavigationDrawerToggleBuilder setSyncOnAttach(boolean syncOnAttach) {
            toggle.syncMenuOnAttach = syncOnAttach;
            return this;
        }

    }



}
