/*
 * Supplies an Object on demand through its only method, produce, which takes no arguments.
 */
package app.ui;

public interface Producer {
    Object produce();
}
