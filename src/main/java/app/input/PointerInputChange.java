/*
 * Holds one pointer's current and previous sample: the time, the position packed into a long, and
 * the pressed state. It also holds the pressure and a consumed flag, which is the only mutable
 * field. toString renders all of this for debugging and formats the id and both positions through
 * helper methods instead of printing raw longs.
 */
package app.input;

import geometry.ColorState;

import pointer.PointerId;

import app.util3.TextHelpers;

public final class PointerInputChange {
    /**
     * Only this field can change after construction; toString reports it as isConsumed.
     */
    public boolean consumed;
    public final long id;
    public final long position;
    public final boolean pressed;
    public final float pressure;
    public final long previousPosition;
    public final boolean previousPressed;
    public final long previousUptimeMillis;
    public final long uptimeMillis;

    /**
     * The arguments come in a different order from the field declarations: id, uptime, position,
     * pressed and pressure, then the previous uptime, position and pressed.
     */
    public PointerInputChange(long j, long j2, long j3, boolean z, float f, long j4, long j5, boolean z2) {
        this.id = j;
        this.uptimeMillis = j2;
        this.position = j3;
        this.pressed = z;
        this.pressure = f;
        this.previousUptimeMillis = j4;
        this.previousPosition = j5;
        this.previousPressed = z2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("IndirectPointerInputChange(id=");
        sb.append((Object) PointerId.toDisplayString(this.id));
        sb.append(", uptimeMillis=");
        sb.append(this.uptimeMillis);
        sb.append(", position=");
        sb.append((Object) ColorState.formatOffset(this.position));
        sb.append(", pressed=");
        sb.append(this.pressed);
        sb.append(", pressure=");
        sb.append(this.pressure);
        sb.append(", previousUptimeMillis=");
        sb.append(this.previousUptimeMillis);
        sb.append(", previousPosition=");
        sb.append((Object) ColorState.formatOffset(this.previousPosition));
        sb.append(", previousPressed=");
        sb.append(this.previousPressed);
        sb.append(", isConsumed=");
        // The helper appends the consumed flag and the closing ')' and returns the finished
        // string.
        return TextHelpers.appendBooleanChar(sb, this.consumed, ')');
    }
}
