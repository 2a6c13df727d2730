package project.serialization;

/**
 * A monoid: identity element + combine.
 */
public interface QueryMonoid {
    /**
     * Identity element.
     */
    Object getIdentity();

    /**
     * Combines two values.
     */
    Object combine(Object a, Object b);
}
