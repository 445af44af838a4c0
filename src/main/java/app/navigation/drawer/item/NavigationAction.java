/*
 * Drawer entry that launches an activity. Its intent targets the first class in the activity list
 * and carries the collected flags and a "source" extra. navigate starts it plainly, or for a
 * result once a request code has been set.
 */
package app.navigation.drawer.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.navigation.drawer.NavigationItem;
import app.navigation.drawer.NavigationLabel;

import java.util.List;

public class NavigationAction implements NavigationItem {
    private final NavigationLabel label;
    private final List<Class<? extends Activity>> activities;
    private final int groupId;
    private int intentFlags = 0;
    private boolean newTask = false;
    private Integer requestCode;
    private NavigationItem.NavigationGroup source;

    public NavigationAction(NavigationLabel label, List<Class<? extends Activity>> activities,int groupId){
        this.label=label;
        this.activities = activities;
        this.groupId = groupId;
    }

    @Override
    public NavigationLabel getLabel() {
        return label;
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public void navigate(Context context) {
        if (requestCode != null) {
            ((Activity) context).startActivityForResult(createIntent(context),requestCode);
        } else {
            context.startActivity(createIntent(context));
        }
    }

    public void addIntentFlags(int flags) {
        // Flags are ORed in, so repeated calls add to earlier ones and never remove any.
        intentFlags |= flags;
    }

    public Intent createIntent(Context context) {
        // The activity list must hold at least one class; only the first is launched, while
        // ActivityClassFilter matches against all of them.
        Intent intent = new Intent(context, activities.get(0));
        intent.addFlags(intentFlags);
        // Without a source the extra is still added, with a null value.
        intent.putExtra("source", source != null ? source.getValue() : null);
        return intent;
    }


    @Override
    public boolean equals(Object o) {
        // Equality looks only at the label, so actions with the same title and icon are equal even
        // when they target different activities.
        return o instanceof NavigationAction && label.equals(((NavigationAction)o).label);
    }

    public List<Class<? extends Activity>> getActivities() {
        return activities;
    }

    public boolean isNewTask() {
        return newTask;
    }

    public void setNewTask(boolean newTask) {
        this.newTask = newTask;
    }

    public void setRequestCode(Integer requestCode) {
        this.requestCode = requestCode;
    }

    public void setSource(NavigationItem.NavigationGroup source) {
        this.source = source;
    }
}
