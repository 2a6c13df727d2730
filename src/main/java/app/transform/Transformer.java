/*
 * Single-method interface mapping one object to another, untyped on both sides.
 */
package app.transform;

public interface Transformer {
    Object transform(Object input);
}
