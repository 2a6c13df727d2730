/*
 * Minimal queue contract: add inserts an element and poll takes one out.
 */
package app.datastructures;

public interface SimpleQueue {

    void add(Object element);

    Object poll();
}
