/*
 * Empty abstract base with no fields or methods, so a subclass inherits no state or behavior from
 * it.
 */
package app.dispatch3;

public abstract class BaseTag {
}
