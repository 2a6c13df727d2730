package reflect;

/**
 * What a type can be an instance of: a class (KClass) or a type parameter (KTypeParameter).
 */
public interface KClassifier {
}
