/*
 * Base for read-only iterators over an Object array: hasNext reports whether index is still below
 * end, and remove always throws.
 */
package app.collections.iter;

import app.collections.ReadOnlyMapMixin;

import java.util.Iterator;

public abstract class ArrayIterator implements Iterator, ReadOnlyMapMixin {
    public int end;
    /**
     * Next slot to read; end is exclusive, so iteration stops once index reaches it.
     */
    public int index;
    public Object[] array = MapStorage.EMPTY.buffer;

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.end;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
