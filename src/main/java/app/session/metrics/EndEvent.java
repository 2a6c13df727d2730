/*
 * Session end event carrying a stitched flag and a background flag.
 */
package app.session.metrics;

public final class EndEvent extends SessionEvent {
    public final boolean isBackground;
    public final boolean isStitched;

    public EndEvent(boolean isStitched, boolean isBackground) {
        this.isStitched = isStitched;
        this.isBackground = isBackground;
    }

    public EndEvent(boolean isBackground, int mask) {
        // isStitched is always false here, and bit 2 of mask forces isBackground to false:
        // EndEvent(true, 2) is not background, EndEvent(true, 0) is.
        this(false, (mask & 2) != 0 ? false : isBackground);
    }
}
