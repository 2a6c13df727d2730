/*
 * Page-fetch event for a successful fetch, carrying whether the end of the data was reached.
 * Equality and hashing depend only on that flag, so two successes with the same flag are
 * interchangeable.
 */
package app.bookmarks;

import paging.PageFetchEvent;
import app.di4.ComposeErrorFactory;

public final class SuccessfulPageFetch extends PageFetchEvent {
    public final boolean isEndReached;

    public SuccessfulPageFetch(boolean isEndReached) {
        this.isEndReached = isEndReached;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuccessfulPageFetch)) {
            return false;
        }
        return this.isEndReached == ((SuccessfulPageFetch) other).isEndReached;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isEndReached);
    }

    @Override
    public final String toString() {
        return ComposeErrorFactory.concat("SuccessfulPageFetch(isEndReached=", ")", this.isEndReached);
    }
}
