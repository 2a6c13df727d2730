/*
 * Minimal supplier contract whose get returns an untyped Object on demand.
 */
package app.ui.provider;

public interface Supplier {
    Object get();
}
