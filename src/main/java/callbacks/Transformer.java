/*
 * Single-method contract that maps one Object to another, with no type checks on either side.
 */
package callbacks;

public interface Transformer {
    Object transform(Object input);
}
