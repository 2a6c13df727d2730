/*
 * Wraps another Comparator and, depending on the type tag, either orders values that may be null
 * with nulls last, or orders Lists element by element using the wrapped comparator on each pair.
 * The wrapped comparator is never called with a null in the first mode.
 */
package comparators;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NullSafeComparator implements Comparator {
    public final int type;
    public final Comparator comparator;

    public NullSafeComparator(Comparator comparator, int type) {
        this.type = type;
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object a, Object b) {
        int type = this.type;
        Comparator comparator = this.comparator;
        switch (type) {
            // a == b handles two nulls and the same instance before any null test. Otherwise a
            // null a returns 1 and a null b returns -1.
            case 0:
                // Nulls sort last.
                return (a == b ? 0 : (a == null ? 1 : (b == null ? -1 : comparator.compare(a, b))));
            default:
                // Lists are compared element by element; a shorter prefix sorts first.
                List aList = (List) a;
                List bList = (List) b;
                // The same instance, including two nulls, is equal without walking any elements.
                if (aList == bList)
                    return 0;
                List listA = aList;
                List listB = bList;
                while (true) {
                    List localA = listA;
                    List localB = listB;
                    // Example: [1,2] against [1,2,3] matches twice, then the left side is empty
                    // and the right is not, giving -1.
                    if (localA.isEmpty()) {
                        return (localB.isEmpty() ? 0 : -1);
                    }
                    if (localB.isEmpty()) {
                        return 1;
                    }
                    Object listAFirst = CollectionsKt.first(localA);
                    int comparison = comparator.compare(listAFirst, CollectionsKt.first(localB));
                    if (comparison != 0) {
                        return comparison;
                    }
                    // drop returns new lists without the first element, so each pass builds the
                    // remaining tails and the input lists are never modified.
                    listA = CollectionsKt.drop((Iterable) localA, 1);
                    listB = CollectionsKt.drop((Iterable) localB, 1);
                }
        }
    }
}
