/*
 * Extends Supplier without adding members, so it is used through get alone.
 */
package app.supply;

public interface TypedSupplier extends Supplier {
}
