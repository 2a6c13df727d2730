/*
 * Orders EventEntity objects by eventTime, delegating to ComparatorFactory; arguments of any other
 * type fail with ClassCastException.
 */
package app.events5;

import java.util.Comparator;

import comparisons.ComparatorFactory;
import events4.EventEntity;

public final class EntryComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparatorFactory.compare(((EventEntity) first).eventTime, ((EventEntity) second).eventTime);
    }
}
