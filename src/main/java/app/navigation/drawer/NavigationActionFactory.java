package app.navigation.drawer;

import android.app.Activity;

public class NavigationActionFactory {


    /**
     * The first class given is the one launched; at least one must be passed.
     */
    public NavigationActionBuilder create(Class<? extends Activity>... activities){
        NavigationActionBuilder builder= new NavigationActionBuilder();
        builder.setActivities(activities);
        return builder;
    }

    /**
     * menuDrawerId becomes the request code, so the action starts for result.
     */
    public NavigationActionBuilder createWithGroup(int menuDrawerId,Class<? extends Activity>... activities){
        NavigationActionBuilder builder= new NavigationActionBuilder();
        builder.setActivities(activities);
        builder.setBadgeRes(menuDrawerId);
        return builder;
    }

}
