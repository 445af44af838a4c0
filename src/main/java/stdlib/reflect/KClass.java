package stdlib.reflect;

/**
 * Represents a class.
 *
 * @param T the type of the class.
 */
public interface KClass<T> extends KClassifier {
   /**
    * Only the class name is exposed through this interface.
    */
   String getSimpleName();
}
