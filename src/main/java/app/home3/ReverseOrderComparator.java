/*
 * Orders AdInsertionSlot values by position, largest first. For slots at positions 3 and 7,
 * compare(slot3, slot7) is positive, so 7 sorts ahead.
 */
package app.home3;

import ads.model.AdInsertionSlot;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ReverseOrderComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Arguments are swapped for descending order.
        return ComparisonsKt.compareValues(((AdInsertionSlot) second).position, ((AdInsertionSlot) first).position);
    }
}
