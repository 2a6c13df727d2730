/*
 * A VideoAction value that carries a target position; equality, hash and text form depend only on
 * that int, so two instances with the same position are interchangeable.
 */
package app.video.ui;

import fenralia.ComposeHelpers;

public final class ScrollToNextVideo extends VideoAction {
    public final int position;

    public ScrollToNextVideo(int position) {
        this.position = position;
    }

    @Override
    public final String toString() {
        return ComposeHelpers.concatIntWith(this.position, "ScrollToNextVideo(position=", ")");
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.position);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScrollToNextVideo)) {
            return false;
        }
        // Because the class is final, only ScrollToNextVideo instances get past the instanceof
        // check, and then only the position is compared.
        return this.position == ((ScrollToNextVideo) obj).position;
    }
}
