/*
 * Immutable set of four ripple opacities, one per interaction state, with value equality, hashing
 * and a readable toString.
 */
package app.loader2;

import app.transition.HashUtils;
import app.textmenu2.Utils;

public final class RippleAlpha {
    public final float draggedAlpha;
    public final float focusedAlpha;
    public final float hoveredAlpha;
    public final float pressedAlpha;

    public RippleAlpha(float draggedAlpha, float focusedAlpha, float hoveredAlpha, float pressedAlpha) {
        this.draggedAlpha = draggedAlpha;
        this.focusedAlpha = focusedAlpha;
        this.hoveredAlpha = hoveredAlpha;
        this.pressedAlpha = pressedAlpha;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof RippleAlpha)) {
            return false;
        }
        // All four floats are compared with == in declaration order, stopping at the first
        // mismatch; a NaN field makes the object unequal to every other instance.
        return this.draggedAlpha == ((RippleAlpha)other).draggedAlpha && this.focusedAlpha == ((RippleAlpha)other).focusedAlpha && this.hoveredAlpha == ((RippleAlpha)other).hoveredAlpha ? this.pressedAlpha == ((RippleAlpha)other).pressedAlpha : false;
    }

    @Override
    public final int hashCode() {
        // Starts from draggedAlpha's hash times 31, folds in focusedAlpha and then hoveredAlpha
        // through HashUtils.mixFloatHash with 31, and adds pressedAlpha's hash last.
        return Float.hashCode(this.pressedAlpha) + HashUtils.mixFloatHash(HashUtils.mixFloatHash(Float.hashCode(this.draggedAlpha) * 0x1F, this.focusedAlpha, 0x1F), this.hoveredAlpha, 0x1F);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("RippleAlpha(draggedAlpha=");
        builder.append(this.draggedAlpha);
        builder.append(", focusedAlpha=");
        builder.append(this.focusedAlpha);
        builder.append(", hoveredAlpha=");
        builder.append(this.hoveredAlpha);
        builder.append(", pressedAlpha=");
        // The helper receives the builder, pressedAlpha and the closing ')' and returns the
        // string; for HighRippleAlpha the builder holds RippleAlpha(draggedAlpha=0.16,
        // focusedAlpha=0.24, hoveredAlpha=0.08, pressedAlpha= before this call.
        return Utils.appendFloatChar(builder, this.pressedAlpha, ')');
    }
}
