/*
 * Single-instance comparator that casts its first argument to Comparable, so a non-Comparable or
 * null first argument throws.
 */
package app.range;

import java.util.Comparator;

public enum NaturalOrder implements Comparator<Object> {

    INSTANCE;

    NaturalOrder() {
    }

    @Override
    public final int compare(Object x, Object y) {
        return ((Comparable) x).compareTo(y);
    }
}
