/*
 * Adapts a Kotlin one-argument function to an RxJava Function, so apply() returns the result of
 * the function's invoke.
 */
package app.links.expand;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionApplier implements Function {

    private final Function1 function;

    FunctionApplier(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        return function.invoke(obj);
    }

}
