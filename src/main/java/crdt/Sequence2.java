/*
 * Sequence link that reports whether it is empty, with tail() and rest() each returning another
 * Sequence2.
 */
package crdt;

public interface Sequence2 {

   boolean isEmpty();

   Sequence2 tail();

   Sequence2 rest();
}
