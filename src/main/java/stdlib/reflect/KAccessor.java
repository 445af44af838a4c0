package stdlib.reflect;

import kotlin.reflect.KCallable;

/**
 * Common base interface for accessors: either getters or setters.
 */
public interface KAccessor extends KCallable {
}
