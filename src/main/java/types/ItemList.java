/*
 * Abstract list offering indexed get, iteration, size and a per-index visit taking an
 * ItemConsumer, all left to subclasses.
 */
package types;

import java.util.Iterator;

import consumers.ItemConsumer;
import markers.ReadOnlyMapMixin;

public abstract class ItemList implements Iterable, ReadOnlyMapMixin {
    public abstract Object get(int i);

    @Override
    public abstract Iterator iterator();

    public abstract int size();

    public abstract void visit(int i, ItemConsumer consumer);
}
