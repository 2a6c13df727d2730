/*
 * Session start event; isForeground is true unless bit 2 of mask is set.
 */
package app.session.metrics;

public final class StartEvent extends SessionEvent {
    public final boolean isForeground;

    public StartEvent(int mask) {
        boolean foreground = (mask & 2) == 0;
        this.isForeground = foreground;
    }
}
