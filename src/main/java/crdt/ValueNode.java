/*
 * Chain link that also exposes a Sequence2 through getValue().
 */
package crdt;

public interface ValueNode extends Chain {

   Sequence2 getValue();
}
