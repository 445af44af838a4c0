/*
 * Collects the settings of one drawer entry through chained setters and turns them into a
 * NavigationAction in build. A title and an icon resource are required. The group id defaults to
 * 1, so under MaskedItemSource such an entry shows only when the mask is zero or has its lowest
 * bit set.
 */
package app.navigation.drawer;

import android.app.Activity;
import android.content.Intent;

import app.navigation.drawer.item.NavigationAction;

import java.util.Arrays;
import java.util.List;

public class NavigationActionBuilder {

    private boolean newTask;
    private boolean singleTop;
    private Integer titleRes;
    private Integer iconRes;
    private Integer badgeRes;
    private NavigationItem.NavigationGroup source;

    private List<Class<? extends Activity>> activities;
    private int groupId = 1;

    public NavigationActionBuilder setActivities(Class<? extends Activity>... activities) {
        // Arrays.asList wraps the varargs array as a fixed-size list; the first class listed is
        // the one NavigationAction.createIntent launches.
        this.activities = Arrays.asList(activities);
        return this;
    }

    public NavigationAction build() {
        if (titleRes == null || iconRes == null) {
            throw new RuntimeException("navigation action cannot be built without label text or label icon!");
        }
        // Title and icon ids go into an integer-based NavigationLabel, which resolves the title as
        // a string resource when the menu is built.
        NavigationAction action = new NavigationAction(new NavigationLabel(titleRes, iconRes), activities,groupId);
        action.setNewTask(newTask);
        if (source != null){
            action.setSource(source);
        }
        // setSingleTop adds the SINGLE_TOP and REORDER_TO_FRONT flags.
        if (singleTop) {
            action.addIntentFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        if (badgeRes != null) {
            // A badge id, when set, becomes the request code, which makes
            // NavigationAction.navigate use startActivityForResult.
            action.setRequestCode(badgeRes);
        }
        return action;
    }

    public NavigationActionBuilder setNewTask() {
        newTask = true;
        return this;
    }

    public NavigationActionBuilder setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public NavigationActionBuilder setTitleRes(int titleRes) {
        this.titleRes = titleRes;
        return this;
    }
    protected NavigationActionBuilder setBadgeRes(int badgeRes) {
        this.badgeRes = badgeRes;
        return this;
    }

    public NavigationActionBuilder setSingleTop() {
        this.singleTop = true;
        return this;
    }

    public NavigationActionBuilder setGroupId(int groupId) {
        this.groupId = groupId;
        return this;
    }
}
