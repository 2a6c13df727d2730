/*
 * Orders HeaderValue items by count, highest first, because obj2's count is compared against
 * obj's; with counts 5 and 2, 5 sorts first.
 */
package app.http;

import java.util.Comparator;

import comparators.ContentFeedState;

public final class ReverseCountComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ContentFeedState.compareValues(((HeaderValue) obj2).count, ((HeaderValue) obj).count);
    }
}
