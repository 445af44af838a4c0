package app.identity.retry;

import h.v.c.l_2;

import io.reactivex.functions.Function;

/**
 * Adapts the function to an RxJava Function without checking types.
 */
final class MapFunctionAdapter implements Function {
    private final l_2 function;

    MapFunctionAdapter(l_2 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
