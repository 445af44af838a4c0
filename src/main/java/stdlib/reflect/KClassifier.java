package stdlib.reflect;

/**
 * Tag interface for classifiers such as [KClass].
 */
public interface KClassifier {
}
