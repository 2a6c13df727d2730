/*
 * Chain link that reports whether it is empty and yields the following link through next().
 */
package crdt;

public interface Chain {

   boolean isEmpty();

   Chain next();
}
