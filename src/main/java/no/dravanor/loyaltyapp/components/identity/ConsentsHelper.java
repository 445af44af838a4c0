package no.dravanor.loyaltyapp.components.identity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import no.dravanor.loyaltyapp.components.identity.consents.ConsentsAcceptanceActivity;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentsActivity;

/**
 * Opens the consents screen, and shows the big success tick after consents or a number were
 * saved.
 */
public final class ConsentsHelper {

    private ConsentsHelper() {
    }

    /**
     * The acceptance screen, unlike openConsents, which opens the full editing form.
     */
    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, ConsentsAcceptanceActivity.class));
    }

    /** Opens the form that edits the member's consents. */
    public static void openConsents(Activity activity) {
        activity.startActivity(new Intent(activity, ConsentsActivity.class));
    }

    /**
     * Toast.setView is deprecated; the warning is silenced because the tick is a custom view.
     */
    @SuppressWarnings("deprecation")
    public static void showSuccess(Context context) {
        ImageView tick = new ImageView(context);
        tick.setImageResource(DrawableResources.success_tick);
        // The toast uses the application context, while the image view uses the given one.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(tick);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
