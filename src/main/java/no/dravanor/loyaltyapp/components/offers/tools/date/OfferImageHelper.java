/*
 * Loads offer images into an ImageView with Picasso in step with a postponed activity enter
 * transition. It can also grey an image out or restore its colours through a saturation colour
 * filter. The first load resumes the transition after it finishes, successfully or not. Only after
 * a successful load is a listener attached, which loads the second URL once the shared element
 * enter transition ends.
 */
package no.dravanor.loyaltyapp.components.offers.tools.date;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.transition.Transition;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import no.dravanor.loyaltyapp.components.offers.R;

public final class OfferImageHelper {
    // Loads the first image (or the placeholder), resumes the postponed enter transition,
    // and loads the second image once the shared element transition has ended.
    public static final void loadWithPicassoSupportTransition(final ImageView imageView, final String logoUrl, final String logoUrl2, final AppCompatActivity activity) {
        // A null logoUrl loads the bundled placeholder drawable instead. noFade keeps the first
        // image from animating in while the transition is about to run.
        Picasso picassoWith = Picasso.with(activity);
        (logoUrl != null ? picassoWith.load(logoUrl) : picassoWith.load(R.drawable.offers_placeholder)).noFade().into(imageView, new Callback() {
            @Override
            public void onError() {
                // The transition is resumed on failure too, so a postponed transition does not
                // stay waiting for an image that never arrives.
                activity.supportStartPostponedEnterTransition();
            }

            @Override
            public void onSuccess() {
                activity.supportStartPostponedEnterTransition();
                Window window = activity.getWindow();
                window.getSharedElementEnterTransition().addListener(new Transition.TransitionListener() {
                    @Override
                    public void onTransitionCancel(Transition transition) {
                    }

                    @Override
                    public void onTransitionEnd(Transition transition) {
                        // The drawable already shown is used as the placeholder, so the image
                        // stays filled while the second URL loads instead of going blank.
                        Picasso.with(activity).load(logoUrl2).placeholder(imageView.getDrawable()).into(imageView);
                    }

                    @Override
                    public void onTransitionPause(Transition transition) {
                    }

                    @Override
                    public void onTransitionResume(Transition transition) {
                    }

                    @Override
                    public void onTransitionStart(Transition transition) {
                    }
                });
            }
        });
    }

    public static final void markAsUsed(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 maps each pixel to its luminance, turning the image greyscale.
        colorMatrix.setSaturation(0.0f);
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    public static final void markAsUnused(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 1 is the identity colour matrix, so the original colours show again even
        // though a filter stays set.
        colorMatrix.setSaturation(1.0f);
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }
}
