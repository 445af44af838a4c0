/*
 * Builds a NavigationDrawerToggle for a given activity through one method.
 */
package app.navigation.drawer;

import androidx.appcompat.app.AppCompatActivity;

public interface NavigationToggleFactory {

    NavigationDrawerToggle create(AppCompatActivity activity);
}
