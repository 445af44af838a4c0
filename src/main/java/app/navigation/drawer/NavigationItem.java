package app.navigation.drawer;

import android.content.Context;

public interface NavigationItem {

    /**
     * Each value carries a string that NavigationAction sends as the "source" intent extra.
     */
    public enum NavigationGroup {

        MAIN_NAVIGATION("main_navigation");

        private final String value;

        NavigationGroup(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }


    NavigationLabel getLabel();

    /**
     * @return group id as a bitfield, useful for filtering items in different contexts.
     */
    int getGroupId();

    /**
     * navigates to an intent to the activity
     * @param context the context from which the action is performed (usually an Activity)
     */
    void navigate(Context context);
}
