/*
 * A source of values whose single method, get, takes no arguments and returns an Object.
 */
package app.supply;

public interface Supplier {
    Object get();
}
