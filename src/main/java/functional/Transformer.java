/*
 * Single-method mapping from one untyped value to another.
 */
package functional;

public interface Transformer {

    Object transform(Object input);
}
