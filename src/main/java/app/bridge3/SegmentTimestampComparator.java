/*
 * Orders AnalyticsEvent objects by their timestamp through ComparisonUtil.compareValues; any other
 * argument type throws ClassCastException.
 */
package app.bridge3;

import analytics.AnalyticsEvent;

import comparators.ComparisonUtil;

import java.util.Comparator;

public final class SegmentTimestampComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonUtil.compareValues(((AnalyticsEvent) obj).timestamp, ((AnalyticsEvent) obj2).timestamp);
    }
}
