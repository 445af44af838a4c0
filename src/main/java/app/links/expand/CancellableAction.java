/*
 * Adapts a Kotlin no-argument function to an RxJava Cancellable, running that function whenever
 * cancel() is called.
 */
package app.links.expand;

import io.reactivex.functions.Cancellable;

import kotlin.jvm.functions.Function0;

final class CancellableAction implements Cancellable {
    private final Function0 action;

    CancellableAction(Function0 action) {
        this.action = action;
    }

    @Override
    public final void cancel() {
        action.invoke();
    }
}
