/*
 * Wraps an ItemList, forwarding iteration and the emptiness check to it; items must be set before
 * either call or a NullPointerException follows.
 */
package types;

import java.util.Iterator;

import markers.ReadOnlyMapMixin;

public abstract class ItemListHolder implements Iterable, ReadOnlyMapMixin {
    public ItemList items;

    public final boolean isEmpty() {
        return this.items.size() == 0;
    }

    @Override
    public final Iterator iterator() {
        return this.items.iterator();
    }
}
