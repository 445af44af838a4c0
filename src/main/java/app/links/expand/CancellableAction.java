package app.links.expand;

import io.reactivex.functions.Cancellable;

/**
 * Adapts a callback object to an Rx Cancellable by invoking it on cancel.
 */
final class CancellableAction implements Cancellable {
    private final h.v.c.a action;

    CancellableAction(h.v.c.a action) {
        this.action = action;
    }

    @Override
    public final void cancel() {
        action.b();
    }
}
