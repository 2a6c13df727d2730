/*
 * Pairs a Descriptor with an int index and exposes one shared static comparator named ORDERING.
 */
package app.markup;

import ordering.ValueComparator;

public final class IndexedEntry {
    public static final ValueComparator ORDERING = new ValueComparator(6);
    public final Descriptor entry;
    public final int index;

    public IndexedEntry(Descriptor entry, int i) {
        this.entry = entry;
        this.index = i;
    }
}
