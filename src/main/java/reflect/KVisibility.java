package reflect;

/**
 * The declared visibility of a callable or class.
 */
public enum KVisibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
