/*
 * Steps through a flat array in which each key slot is followed by its value slot. Each call to
 * next moves index forward two slots and returns an entry, a key or a value according to mode.
 */
package app.collections.iter;

public final class EntryIterator extends ArrayIterator {
    // 0 yields entries, 1 yields keys, anything else yields values.
    public final int mode;

    public EntryIterator(int mode) {
        this.mode = mode;
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.mode) {
            case 0:
                // Example: with index 4, key slot 4 and value slot 5 are wrapped in a
                // PreviewLambdas, and index is left at 6.
                int entryIndex = this.index;
                this.index = entryIndex + 2;
                Object[] entries = this.array;
                return new PreviewLambdas(0, entries[entryIndex], entries[entryIndex + 1]);
            case 1:
                int keyIndex = this.index;
                this.index = keyIndex + 2;
                return this.array[keyIndex];
            default:
                int valueIndex = this.index;
                this.index = valueIndex + 2;
                // The value sits one slot after its key.
                return this.array[valueIndex + 1];
        }
    }
}
