/*
 * Error consumer for link-processing streams that logs each Throwable with a fixed message. Errors
 * are thereby handled at the subscription rather than reaching RxJava's global error handler.
 */
package no.dravanor.loyaltyapp.components.universal_links.handler;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class LinkErrorLogger<T> implements Consumer<Throwable> {
    public static final LinkErrorLogger INSTANCE = new LinkErrorLogger();

    @Override
    public final void accept(Throwable throwable) {
        Timber.e(throwable, "Error while processing Uri");
    }
}
