/*
 * Starts NavigationActionBuilder instances already holding the target activities, either with the
 * default group id 1 or with a given group id for MaskedItemSource filtering.
 */
package app.navigation.drawer;

import android.app.Activity;

public class NavigationActionFactory {


    public NavigationActionBuilder create(Class<? extends Activity>... activities){
        NavigationActionBuilder builder= new NavigationActionBuilder();
        builder.setActivities(activities);
        return builder;
    }

    /**
     * menuDrawerId becomes the group id, which the drawer's masks select by.
     */
    public NavigationActionBuilder createWithGroup(int menuDrawerId,Class<? extends Activity>... activities){
        NavigationActionBuilder builder= new NavigationActionBuilder();
        builder.setActivities(activities);
        // For example, createWithGroup(2, ...) gives group 2, shown under masks 2 or 3 but not 1.
        builder.setGroupId(menuDrawerId);
        return builder;
    }

}
