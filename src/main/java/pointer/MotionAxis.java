/*
 * Value wrapper for one int axis: instances are equal exactly when their axis values match,
 * hashCode follows that int, and toString prints it.
 */
package pointer;

import strings.ComposerUpdater;

public final class MotionAxis {
    public final int axis;

    public MotionAxis(int axis) {
        this.axis = axis;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MotionAxis && this.axis == ((MotionAxis)other).axis;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.axis);
    }

    @Override
    public String toString() {
        return ComposerUpdater.concat("IndirectPointerEventPrimaryDirectionalMotionAxis(value=", this.axis, ')');
    }
}
