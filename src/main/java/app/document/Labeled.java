/*
 * Contract for anything that exposes a single string label.
 */
package app.document;

public interface Labeled {
    String getLabel();
}
