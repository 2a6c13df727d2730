/*
 * Walks a chain of Node objects from a start node up to and including an end node. It follows next
 * when direction is 0 and prev otherwise. As a NodeListener it is told about a removal before the
 * node is unlinked. It then moves end and pending off that node, so iteration skips it instead of
 * following a detached link.
 */
package linkedmap;

import java.util.Iterator;

public final class DirectionalIterator extends NodeListener implements Iterator {
    public final int direction;
    public Node end;
    public Node pending;

    public DirectionalIterator(Node node, Node node2, int i) {
        this.direction = i;
        this.end = node2;
        this.pending = node;
    }

    @Override
    public final void onNodeRemoved(Node node) {
        Node replacement = null;
        // Removing the only node still to be returned clears both pointers, so hasNext becomes
        // false.
        if (this.end == node && node == this.pending) {
            this.pending = null;
            this.end = null;
        }
        Node end = this.end;
        // end steps back toward the start, which is the opposite way to nextNode: prev for
        // direction 0, next otherwise.
        if (end == node) {
            switch (this.direction) {
                case 0:
                    end = end.prev;
                    break;
                default:
                    end = end.next;
                    break;
            }
            this.end = end;
        }
        Node pending = this.pending;
        // pending moves on past the removed node, or becomes null if it was already the end.
        if (pending == node) {
            if (pending != this.end && this.end != null) {
                replacement = nextNode(pending);
            }
            this.pending = replacement;
        }
    }

    public final Node nextNode(Node node) {
        switch (this.direction) {
            case 0:
                return node.next;
            default:
                return node.prev;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.pending != null;
    }

    @Override
    public final Object next() {
        Node node;
        Node node2 = this.pending;
        Node node3 = this.end;
        // The end node is returned last: once pending equals end, pending becomes null. Call next
        // only after hasNext returns true.
        if (node2 != node3 && node3 != null) {
            node = nextNode(node2);
        } else {
            node = null;
        }
        this.pending = node;
        return node2;
    }
}
