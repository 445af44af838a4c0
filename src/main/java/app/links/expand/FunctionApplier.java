package app.links.expand;

import io.reactivex.functions.Function;

import h.v.c.l_2;

/**
 * Bridges a single-argument function object to an Rx Function without type checks.
 */
final class FunctionApplier implements Function {

    private final l_2 function;

    FunctionApplier(l_2 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        return function.invoke(obj);
    }

}
