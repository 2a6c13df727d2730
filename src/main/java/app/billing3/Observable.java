/*
 * Interface with no methods; ReadableStore extends it.
 */
package app.billing3;

public interface Observable {
}
