package stdlib.reflect;

/**
 * Common base interface for accessors: either getters or setters.
 */
public interface KAccessor extends KCallable {
}
