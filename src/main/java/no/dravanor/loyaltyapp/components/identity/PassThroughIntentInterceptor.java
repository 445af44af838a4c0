/*
 * Supplies the default post-authentication interceptor, which returns the given intent unchanged,
 * used when IdentityConfig's second-mask bit 256 is set.
 */
package no.dravanor.loyaltyapp.components.identity;

import android.content.Intent;

final class PassThroughIntentInterceptor implements PostAuthenticationIntentInterceptor {
    public static final PassThroughIntentInterceptor INSTANCE = new PassThroughIntentInterceptor();

    @Override
    public final Intent intercept(Intent intent) {
        return intent;
    }
}
