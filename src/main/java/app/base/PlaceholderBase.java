/*
 * Concrete empty class with no fields or methods.
 */
package app.base;

public class PlaceholderBase {
}
