/*
 * Wraps a Kotlin one-argument function as an RxJava Function; apply passes its argument to invoke
 * and returns the result unchanged.
 */
package app.identity.retry;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Function;

final class MapFunctionAdapter implements Function {
    private final Function1 function;

    MapFunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
