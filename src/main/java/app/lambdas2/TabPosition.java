/*
 * Immutable value for one tab's horizontal extent: its left edge, its width and its content width,
 * with equality, hashing and a text form built on those three fields.
 */
package app.lambdas2;

import app.dispatch2.FieldFactory;
import app.transition.HashUtils;

public final class TabPosition {
    public final float left;
    public final float width;
    public final float contentWidth;

    public TabPosition(float left, float width, float contentWidth) {
        this.left = left;
        this.width = width;
        this.contentWidth = contentWidth;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once. Otherwise the other object must be a TabPosition,
        // and left, width and contentWidth must each pass the per-field check.
        if (this != other) {
            return (other instanceof TabPosition) && oo.h_2.a(this.left, ((TabPosition) other).left) && oo.h_2.a(this.width, ((TabPosition) other).width) && oo.h_2.a(this.contentWidth, ((TabPosition) other).contentWidth);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from left's hash times 31, folds in width through addHash, and then adds
        // contentWidth's hash. All three fields that equals compares contribute.
        int result = HashUtils.addHash(Float.hashCode(this.left) * 31, this.width, 31);
        return Float.hashCode(this.contentWidth) + result;
    }

    @Override
    public final String toString() {
        // right is not stored; it is printed as left + width. For example, left 16 and width 90
        // print as right=106.
        StringBuilder sbAppend = new StringBuilder().append("TabPosition(left=");
        FieldFactory.appendField(this.left, ", right=", sbAppend);
        return sbAppend.append(oo.h_2.toString_impl(this.left + this.width)).append(", width=")
                .append(oo.h_2.toString_impl(this.width)).append(", contentWidth=")
                .append(oo.h_2.toString_impl(this.contentWidth)).append(')').toString();
    }
}
