/*
 * Orders two objects by the Comparable keys that keyFunction extracts from each, leaving the
 * comparison of the keys to ContentFeedState.compareValues.
 */
package comparators;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

/**
 * A [Comparator] that sorts objects by the given [keyFunction]. This function takes an object
 * and returns a sortable key that is used to compare the objects.
 */
public final class KeyComparator implements Comparator {
    public final Function1 keyFunction;

    public KeyComparator(Function1 keyFunction) {
        this.keyFunction = keyFunction;
    }

    @Override
    public final int compare(Object a, Object b) {
        // keyFunction runs on both arguments on every call. A key that is not Comparable throws
        // ClassCastException.
        return ComparisonsKt.compareValues((Comparable) keyFunction.invoke(a), (Comparable) keyFunction.invoke(b));
    }
}
