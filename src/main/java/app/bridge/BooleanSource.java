/*
 * Declares a single lookup that maps a string to a boolean.
 */
package app.bridge;

public interface BooleanSource {
    boolean getBoolean(String value);
}
