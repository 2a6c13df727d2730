/*
 * Orders kotlin Pair objects by their first element read as a String, so arguments that are not
 * Pairs throw ClassCastException.
 */
package app.billing3;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.Pair;

public final class PairFirstComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        // compareValues ranks a null first element before any non-null one, and two nulls as
        // equal.
        return ComparisonsKt.compareValues((String) ((Pair) first).getFirst(),
                (String) ((Pair) second).getFirst());
    }
}
