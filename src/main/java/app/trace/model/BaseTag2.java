/*
 * Empty abstract base with no fields or methods, so a subclass inherits no state or behavior from
 * it.
 */
package app.trace.model;

public abstract class BaseTag2 {
}
