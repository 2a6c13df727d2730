/*
 * A map entry with a fixed key and value that also carries the prev and next links used by
 * LinkedMap and its iterators.
 */
package linkedmap;

import java.util.Map;

public final class Node implements Map.Entry {
    public final Object key;
    public Node prev;
    public final Object value;
    public Node next;

    public Node(Object obj, Object obj2) {
        this.key = obj;
        this.value = obj2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Node)) {
            return false;
        }
        Node node = (Node) obj;
        // Compares key and value by equals and ignores the links. Only another Node can match, so
        // a different Map.Entry with the same pair is unequal.
        return this.key.equals(node.key) && this.value.equals(node.value);
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        int keyHash = this.key.hashCode();
        // Key hash XOR value hash, the Map.Entry convention. Both key and value must be non-null
        // here and in equals.
        return this.value.hashCode() ^ keyHash;
    }

    @Override
    public final Object setValue(Object obj) {
        // Always throws, because value is final.
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
