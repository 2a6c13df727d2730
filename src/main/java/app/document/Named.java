/*
 * Contract for anything that exposes a single string name.
 */
package app.document;

public interface Named {
    String getName();
}
