/*
 * Iterates a LinkedMap forward from head. As a NodeListener, when its current node is removed it
 * steps back to that node's predecessor. The next call to next then lands on the node that
 * followed the removed one.
 */
package linkedmap;

import java.util.Iterator;

public final class ForwardIterator extends NodeListener implements Iterator {
    public final LinkedMap map;
    public boolean beforeStart;
    public Node current;

    public ForwardIterator(LinkedMap linkedMap) {
        this.map = linkedMap;
        this.beforeStart = true;
    }

    @Override
    public final void onNodeRemoved(Node node) {
        Node current = this.current;
        if (node == current) {
            this.current = current.prev;
            // With no predecessor, the iterator goes back to its before-start state, so next
            // returns the map's new head.
            this.beforeStart = this.current == null;
        }
    }

    @Override
    public final boolean hasNext() {
        if (!this.beforeStart) {
            Node node = this.current;
            if (node == null || node.next == null) {
                return false;
            }
            return true;
        }
        // Before the first call to next, the answer depends only on whether the map has a head.
        if (this.map.head != null) {
            return true;
        }
        return false;
    }

    @Override
    public final Object next() {
        if (!this.beforeStart) {
            Node node = this.current;
            if (node != null) {
                node = node.next;
            }
            this.current = node;
        } else {
            this.beforeStart = false;
            this.current = this.map.head;
        }
        return this.current;
    }
}
