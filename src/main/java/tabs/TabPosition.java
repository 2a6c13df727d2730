/*
 * Immutable position of one tab in Dp, given as left edge, width and content width. Equality
 * compares all three through Dp.areEqual, hashCode uses the same three fields, and toString adds a
 * derived right edge.
 */
package tabs;

import app.density.Dp;
import app.transition.HashUtils;
import app.url.GeneralUtils;

public final class TabPosition {

    public final float contentWidth;

    public final float left;

    public final float width;

    /**
     * Argument order is left, width, contentWidth, which differs from the field order above.
     */
    public TabPosition(float left, float width, float contentWidth) {
        this.left = left;
        this.width = width;
        this.contentWidth = contentWidth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabPosition)) {
            return false;
        }
        TabPosition tabPosition = (TabPosition) obj;
        return Dp.areEqual(this.left, tabPosition.left)
                && Dp.areEqual(this.width, tabPosition.width)
                && Dp.areEqual(this.contentWidth, tabPosition.contentWidth);
    }

    @Override
    public final int hashCode() {
        // Mixes all three fields that equals compares.
        return Float.hashCode(this.contentWidth) + HashUtils.combine(Float.hashCode(this.left) * 31, this.width, 31);
    }

    @Override
    public final String toString() {
        String float2String = Dp.toString_impl(this.left);
        // Right is not stored but computed as left plus width: left 16 and width 80 give a right
        // edge of 96.
        String float2String2 = Dp.toString_impl(this.left + this.width);
        String float2String3 = Dp.toString_impl(this.width);
        String float2String4 = Dp.toString_impl(this.contentWidth);
        return GeneralUtils.concat(
                ai.belmetor.bug.s_2.b("TabPosition(left=", float2String, ", right=", float2String2, ", width="),
                float2String3, ", contentWidth=", float2String4, ")");
    }
}
