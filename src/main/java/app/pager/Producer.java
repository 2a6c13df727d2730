/*
 * Supplies a value on demand through a single no-argument produce call.
 */
package app.pager;

public interface Producer {
   Object produce();
}
