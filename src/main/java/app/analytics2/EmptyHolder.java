/*
 * Declares a final class with no fields or methods.
 */
package app.analytics2;

public final class EmptyHolder {
}
