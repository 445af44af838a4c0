/*
 * Holds a drawer entry's title, either as literal text or as a string resource id kept in decimal
 * form, together with an icon resource id.
 */
package app.navigation.drawer;

import android.content.Context;

public class NavigationLabel {

    protected String label;
    protected int iconRes;


    public NavigationLabel(int labelRes, int iconRes) {
        this(String.valueOf(labelRes),iconRes);
    }

    public NavigationLabel(String label, int iconRes) {
        super();
        this.label = label;
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String resolveLabel(Context context){
        try {
            // Any label made only of digits is looked up as a string resource; text such as "Home"
            // fails to parse and is returned as is.
            return context.getString(Integer.valueOf(label));
        } catch (NumberFormatException e) {
            return label;
        }
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof NavigationLabel){
            // Equality needs the same stored text and icon id, so a resource label never equals a
            // literal one showing the same words.
            return label.equals(((NavigationLabel)o).label)
                    && iconRes == ((NavigationLabel)o).iconRes;
        }
        return false;
    }
}
