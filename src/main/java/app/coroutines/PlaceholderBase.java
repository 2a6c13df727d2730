/*
 * Abstract class with no fields or methods, so subclasses inherit nothing from it.
 */
package app.coroutines;

public abstract class PlaceholderBase {
}
