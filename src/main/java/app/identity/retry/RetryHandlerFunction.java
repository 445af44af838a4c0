package app.identity.retry;

import h.v.c.l_2;
import h.v.d.h_2;

import io.reactivex.Flowable;

/**
 * Binds retryHandler to one RetryingRequest so it can be passed as a function.
 */
final class RetryHandlerFunction extends h_2 implements l_2<Flowable<Throwable>, Flowable<Integer>> {
    RetryHandlerFunction(RetryingRequest retryingRequest) {
        super(1, retryingRequest, RetryingRequest.class, "retryHandler", "retryHandler(Lio/reactivex/Flowable;)Lio/reactivex/Flowable;", 0);
    }

    @Override
    public final Flowable<Integer> invoke(Flowable<Throwable> errors) {
        // Field c holds the RetryingRequest given to the constructor.
        return ((RetryingRequest) this.c).retryHandler(errors);
    }
}
