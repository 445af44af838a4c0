/*
 * A BitmapDrawable whose setText reads a pipe-separated gravity spec and sets the bitmap's gravity
 * from it.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;

/**
 * A background bitmap placed by a gravity spec, such as "bottom|fill_horizontal|clip_vertical".
 */
public final class InitialsDrawable extends BitmapDrawable {

    public InitialsDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    /**
     * Parts must match exactly and in lower case. "bottom|fill_horizontal" gives BOTTOM |
     * FILL_HORIZONTAL, and an unknown part such as "center" adds nothing, so a spec of only
     * unknown parts sets gravity 0. A null spec throws NullPointerException at split.
     */
    public void setText(String gravitySpec) {
        int gravity = 0;
        for (String part : gravitySpec.split("\\|")) {
            switch (part) {
                case "bottom": gravity |= Gravity.BOTTOM; break;
                case "top": gravity |= Gravity.TOP; break;
                case "fill_horizontal": gravity |= Gravity.FILL_HORIZONTAL; break;
                case "clip_vertical": gravity |= Gravity.CLIP_VERTICAL; break;
                default: break;
            }
        }
        setGravity(gravity);
    }
}
