/*
 * Builds the bitmap drawable used for avatars: an InitialsDrawable wrapping the bitmap, with the
 * given initials set as its text.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class BitmapDrawableFactory {

    public static BitmapDrawable createDrawable(
            Resources resources, Bitmap bitmap, String initials
    ) {
        InitialsDrawable drawable = new InitialsDrawable(resources, bitmap);
        drawable.setText(initials);

        return drawable;
    }
}
