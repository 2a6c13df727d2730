/*
 * Orders two objects by the keys that keyFunction extracts, in descending order of those keys.
 */
package comparators;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

/**
 * A [Comparator] that sorts objects by the given [keyFunction]. This function takes an object
 * and returns a sortable key that is used to compare the objects. This comparator reverses the
 * natural order of the key extracted by the keyFunction.
 */
public final class ReverseKeyComparator implements Comparator {
    public final Function1 keyFunction;

    public ReverseKeyComparator(Function1 keyFunction) {
        this.keyFunction = keyFunction;
    }

    @Override
    public final int compare(Object a, Object b) {
        // The order is reversed by passing b's key first. Example: key 3 for a and 7 for b are
        // compared as 7 against 3, so b sorts ahead of a.
        return ComparisonsKt.compareValues((Comparable) keyFunction.invoke(b), (Comparable) keyFunction.invoke(a));
    }
}
