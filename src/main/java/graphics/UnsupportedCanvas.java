/*
 * Implements the ObservedState drawing interface with a singleton whose methods all fail at once.
 * Every override throws UnsupportedOperationException without reading its arguments or changing
 * any state, and transforms, clips, save and restore behave the same way. So this object suits
 * only places where the interface must be satisfied but no drawing call is expected. Any call
 * reaches the caller as an unchecked exception.
 */
package graphics;

import drawing.ColorFilter2;
import drawing.GradientShader;
import drawing.ObservedState;
import drawing.PaintCache;

import geometry.Bounds;

/** Drawing target that rejects every operation. */
public final class UnsupportedCanvas implements ObservedState {
    /**
     * Has no state, so one shared instance serves every caller.
     */
    public static final UnsupportedCanvas INSTANCE = new UnsupportedCanvas();

    /**
     * The arguments are never read, so a null paint or any radius still ends in
     * UnsupportedOperationException, not NullPointerException.
     */
    @Override
    public final void drawCircle(float radius, long center, PaintCache paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void translate(float dx, float dy) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawImage(GradientShader image, long offset, PaintCache paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void saveLayer(Bounds bounds, PaintCache paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawPath(ColorFilter2 path, PaintCache paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRoundRect(float left, float top, float right, float bottom, float radiusX, float radiusY, PaintCache paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, PaintCache paint) {
        throw new UnsupportedOperationException();
    }

    /**
     * Never applies a clip, whatever the clip operation code is.
     */
    @Override
    public final void clipRect(float left, float top, float right, float bottom, int clipOp) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void scale(float sx, float sy) {
        throw new UnsupportedOperationException();
    }

    /**
     * A save/restore pair cannot balance here, because the save itself already throws.
     */
    @Override
    public final void save() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawLine(long start, long end, PaintCache paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void restore() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawImageRect(GradientShader image, long srcOffset, long dstOffset, long dstSize, PaintCache paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void rotate(float degrees) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void enableZ() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRect(float left, float top, float right, float bottom, PaintCache paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void disableZ() {
        throw new UnsupportedOperationException();
    }

    /**
     * The matrix array is neither read nor kept, so its length is never checked.
     */
    @Override
    public final void concat(float[] matrix) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clipPath(ColorFilter2 path) {
        // Ends in the same exception even for a null path.
        throw new UnsupportedOperationException();
    }
}
