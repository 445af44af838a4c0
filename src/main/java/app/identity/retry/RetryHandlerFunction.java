/*
 * Binds RetryingRequest.retryHandler to one request as a Kotlin one-argument function, which
 * MapFunctionAdapter then hands to retryWhen as an RxJava Function.
 */
package app.identity.retry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import io.reactivex.Flowable;

final class RetryHandlerFunction extends FunctionReferenceImpl implements Function1 {
    RetryHandlerFunction(RetryingRequest retryingRequest) {
        // Arity 1, the bound request as receiver, and the owner class, name and JVM signature of
        // retryHandler identify the method this reference calls.
        super(1, retryingRequest, RetryingRequest.class, "retryHandler", "retryHandler(Lio/reactivex/Flowable;)Lio/reactivex/Flowable;", 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object errors) {
        // Field receiver holds the RetryingRequest given to the constructor.
        return ((RetryingRequest) this.receiver).retryHandler((Flowable<Throwable>) errors);
    }
}
