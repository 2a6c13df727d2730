/*
 * LinkedMap that looks nodes up through a HashMap index instead of a linear scan, and removes the
 * key from the index when an entry is removed.
 */
package linkedmap;

import java.util.HashMap;

public final class HashIndexedMap extends LinkedMap {
    public final HashMap index = new HashMap();

    @Override
    public final Node findNode(Object obj) {
        return (Node) this.index.get(obj);
    }

    @Override
    public final Object removeEntry(Object obj) {
        Object obj2 = super.removeEntry(obj);
        this.index.remove(obj);
        return obj2;
    }
}
