/*
 * Immutable pair of float offsets, start and end, with value equality, a matching hash and a
 * readable string form.
 */
package app.compose.motion;

import app.textmenu2.Utils;

public final class ScrollAreaOffsets {
    public final float start, end;

    public ScrollAreaOffsets(float f, float f2) {
        this.start = f;
        this.end = f2;
    }

    /**
     * Float.compare makes NaN equal to NaN and 0.0f different from -0.0f.
     */
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ScrollAreaOffsets))
            return false;
        ScrollAreaOffsets scrollAreaOffsets = (ScrollAreaOffsets) obj;
        if (Float.compare(this.start, scrollAreaOffsets.start) != 0)
            return false;
        return Float.compare(this.end, scrollAreaOffsets.end) == 0;
    }

    public final int hashCode() {
        // Example: start 0f and end 0f give 0, since Float.hashCode(0f) is 0, while -0.0f gives a
        // nonzero hash.
        return Float.hashCode(this.end) + (Float.hashCode(this.start) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ScrollAreaOffsets(start=");
        sb.append(this.start);
        sb.append(", end=");
        return Utils.appendFloatChar(sb, this.end, ')');
    }
}
