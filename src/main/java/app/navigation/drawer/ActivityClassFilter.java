/*
 * Matches a drawer item when it is a NavigationAction whose activity list contains the given
 * Activity class. The drawer controller uses this match to decide which menu entry is checked.
 */
package app.navigation.drawer;

import android.app.Activity;

import app.navigation.drawer.item.NavigationAction;

public class ActivityClassFilter implements NavigationDrawerController.ItemFilter {

    private Class<? extends Activity> activityClass;

    public ActivityClassFilter(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    @Override
    public boolean accept(NavigationItem item) {
        // Items of any other NavigationItem type are never accepted.
        if (item instanceof NavigationAction){
            for( Class<? extends Activity >  clazz :((NavigationAction)(item)).getActivities()){
                if (clazz.equals(activityClass)){
                    return true;
                }
            }
        }
        return false;
    }

}
