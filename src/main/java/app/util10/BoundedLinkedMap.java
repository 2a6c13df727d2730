/*
 * Insertion-ordered map that drops its oldest entry once it grows past maxSize.
 */
package app.util10;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BoundedLinkedMap extends LinkedHashMap {

    public final int maxSize;

    public BoundedLinkedMap(final int maxSize) {
        super();
        this.maxSize = maxSize;
    }

    @Override
    public final boolean removeEldestEntry(final Map.Entry entry) {
        // Checked after each insert. With maxSize 2, a third put makes the size 3, which is over
        // 2, so the eldest entry is removed and 2 remain. With maxSize 0 every new entry is
        // removed at once.
        if (super.size() > this.maxSize) {
            return true;
        }
        return super.removeEldestEntry(entry);
    }
}
