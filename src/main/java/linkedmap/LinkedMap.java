/*
 * A doubly linked list of key/value Node entries with head, tail and size, plus a weak registry of
 * NodeListener objects. iterator returns a DirectionalIterator from head to tail and registers it.
 * removeEntry notifies every registered listener before unlinking, so live iterators can step past
 * the removed node. equals, hashCode and toString all walk the entries through iterator, so each
 * of them also registers an iterator.
 */
package linkedmap;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedMap implements Iterable {
    /**
     * Weak keys let an iterator drop out of the registry once nothing else refers to it.
     */
    public final WeakHashMap listeners = new WeakHashMap();

    public Node head;

    public Node tail;

    public int size = 0;

    /**
     * Returns the first node whose key equals obj, or null; the cost grows with the list length.
     */
    public Node findNode(Object obj) {
        for (Node node = this.head; node != null; node = node.next) {
            if (node.key.equals(obj)) {
                return node;
            }
        }
        return null;
    }

    public Object removeEntry(Object obj) {
        Node findNode = findNode(obj);
        if (findNode == null) {
            return null;
        }
        // Listeners run before the links change, so they can still read the removed node's prev
        // and next.
        this.size--;
        WeakHashMap weakHashMap = this.listeners;
        if (!weakHashMap.isEmpty()) {
            Iterator it = weakHashMap.keySet().iterator();
            while (it.hasNext()) {
                ((NodeListener) it.next()).onNodeRemoved(findNode);
            }
        }
        // For example, removing B from A-B-C sets A.next to C and C.prev to A. Removing the head
        // node moves head, and removing the tail node moves tail.
        Node node = findNode.prev;
        if (node != null) {
            node.next = findNode.next;
        } else {
            this.head = findNode.next;
        }
        Node node2 = findNode.next;
        if (node2 != null) {
            node2.prev = node;
        } else {
            this.tail = node;
        }
        // With its links cleared, the removed node no longer leads back into the list.
        findNode.next = null;
        findNode.prev = null;
        return findNode.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LinkedMap) {
            LinkedMap linkedMap = (LinkedMap) obj;
            if (this.size == linkedMap.size) {
                Iterator it = iterator();
                Iterator it2 = linkedMap.iterator();
                while (it.hasNext() && it2.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    Object next = it2.next();
                    // Entries are compared pairwise in list order, so the same pairs in a
                    // different order make the maps unequal.
                    if (entry == null && next != null || entry != null && !entry.equals(next)) {
                        return false;
                    }
                }
                // Both iterators must run out at the same time for the maps to be equal.
                if (!it.hasNext()) {
                    if (!it2.hasNext()) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Iterator it = iterator();
        int i = 0;
        while (it.hasNext()) {
            // The sum of the entry hashes does not depend on order and wraps on int overflow, so
            // equal maps still get equal hashes.
            i += ((Map.Entry) it.next()).hashCode();
        }
        return i;
    }

    @Override
    public final Iterator iterator() {
        // Direction 0 follows next from head to tail. Registering the iterator lets it survive
        // removals made while it is in use.
        DirectionalIterator directionalIterator = new DirectionalIterator(this.head, this.tail, 0);
        this.listeners.put(directionalIterator, Boolean.FALSE);
        return directionalIterator;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        Iterator it = iterator();
        while (it.hasNext()) {
            sb.append(((Map.Entry) it.next()).toString());
            // A separator goes only between entries, giving for example [a=1, b=2].
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
