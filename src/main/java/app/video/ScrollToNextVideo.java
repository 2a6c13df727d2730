/*
 * A list entry that carries one position. equals and hashCode both depend only on that position,
 * so two instances with the same position compare equal and hash alike, which keeps them
 * consistent as keys in hash-based collections.
 */
package app.video;

import app.dispatch2.FieldFactory;

public final class ScrollToNextVideo extends VideoListItem {
    public final int position;

    public ScrollToNextVideo(int i) {
        this.position = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScrollToNextVideo)) {
            return false;
        }
        ScrollToNextVideo other = (ScrollToNextVideo) obj;
        return position == other.position;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(position);
    }

    @Override
    public final String toString() {
        return FieldFactory.concat(position, "ScrollToNextVideo(position=", ")");
    }
}
