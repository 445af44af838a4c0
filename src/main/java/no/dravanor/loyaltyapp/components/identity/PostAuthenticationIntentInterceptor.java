package no.dravanor.loyaltyapp.components.identity;

import android.content.Intent;

/**
 * Decides which screen opens after a sign-in that was started for it.
 */
public interface PostAuthenticationIntentInterceptor {

    Intent intercept(Intent intent);
}
