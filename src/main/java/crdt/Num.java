/*
 * Comparable number type with add, multiply and getNumber, which exposes the underlying Number.
 */
package crdt;

public interface Num extends Comparable {

   Num add(Num other);

   Number getNumber();

   Num multiply(Num other);
}
