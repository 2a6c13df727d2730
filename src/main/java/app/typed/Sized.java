/*
 * Contract for objects that report their size as an int.
 */
package app.typed;

public interface Sized {
    int size();
}
