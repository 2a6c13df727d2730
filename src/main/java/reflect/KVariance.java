package reflect;

/**
 * The variance of a type parameter or type argument: none, in, or out.
 */
public enum KVariance {
    INVARIANT,
    IN,
    OUT
}
