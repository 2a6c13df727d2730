/*
 * Contract for objects that report their type as a String.
 */
package app.typed;

public interface Typed {
    String getType();
}
