/*
 * Immutable value that pairs a pager position with a flag marking an internal scroll, with
 * equality, hashing and text all built from both fields.
 */
package app.ui;

import app.transition.HashUtils;

public final class PagerScrollEvent {
    public final boolean isInternalScroll;
    public final int position;

    public PagerScrollEvent(int position, boolean isInternalScroll) {
        this.position = position;
        this.isInternalScroll = isInternalScroll;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PagerScrollEvent) {
                PagerScrollEvent pagerScrollEvent = (PagerScrollEvent) other;
                if (this.position != pagerScrollEvent.position || this.isInternalScroll != pagerScrollEvent.isInternalScroll) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The position times 31 plus Boolean.hashCode, which is 1231 for true and 1237 for false;
        // position 2 with an internal scroll gives 62 + 1231 = 1293.
        return (Integer.hashCode(this.position) * 31) + Boolean.hashCode(this.isInternalScroll);
    }

    @Override
    public String toString() {
        // The builder stops at the flag's label; HashUtils.appendAndClose receives the flag and
        // the closing parenthesis.
        return HashUtils.appendAndClose(new StringBuilder("PagerScrollEvent(position=").append(this.position).append(", isInternalScroll="), this.isInternalScroll, ')');
    }
}
