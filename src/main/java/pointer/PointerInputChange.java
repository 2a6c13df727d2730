/*
 * Snapshot of one pointer's current and previous sample (time, packed position, pressed state)
 * plus pressure, with consumed as the only mutable field. toString renders every field, formatting
 * the id and both positions through their helpers rather than as raw longs.
 */
package pointer;

import sr.monitoring.ResourceStrings;

import input.PointerId;

import geometry.OffsetValue;

public final class PointerInputChange {
    public final long pointerId;
    public final long uptimeMillis;
    /**
     * Packed long, printed through OffsetValue.format rather than as a number.
     */
    public final long position;
    public final boolean pressed;
    public final float pressure;
    public final long previousUptimeMillis;
    public final long previousPosition;
    public final boolean previousPressed;
    /**
     * Starts false and has no setter here; callers write the public field directly.
     */
    public boolean consumed;

    /**
     * Arguments are stored as given with no checks, so previous values need not precede current
     * ones.
     */
    public PointerInputChange(long id, long uptime, long position, boolean pressed, float pressure,
                              long previousUptime, long previousPosition, boolean previousPressed) {
        this.pointerId = id;
        this.uptimeMillis = uptime;
        this.position = position;
        this.pressed = pressed;
        this.pressure = pressure;
        this.previousUptimeMillis = previousUptime;
        this.previousPosition = previousPosition;
        this.previousPressed = previousPressed;
    }

    @Override
    public String toString() {
        return ResourceStrings.finish(new StringBuilder("IndirectPointerInputChange(id=")
                .append(PointerId.format(this.pointerId))
                .append(", uptimeMillis=")
                .append(this.uptimeMillis)
                .append(", position=")
                .append(OffsetValue.format(this.position))
                .append(", pressed=")
                .append(this.pressed)
                .append(", pressure=")
                .append(this.pressure)
                .append(", previousUptimeMillis=")
                .append(this.previousUptimeMillis)
                .append(", previousPosition=")
                .append(OffsetValue.format(this.previousPosition))
                .append(", previousPressed=")
                .append(this.previousPressed)
                .append(", isConsumed="), this.consumed, ')');
    }
}
