/*
 * Paints a rectangle in a single solid color. The color is fixed at construction. Alpha, starting
 * at 1, and the color filter can be changed later through setAlpha and setColorFilter, which
 * always accept the value and report true. onDraw reads all three values on every draw, while
 * equality and the hash code depend only on the color.
 */
package app.ui.painter;

import graphics.DrawScope;

import app.result.HashConfig;
import app.result.HashSeeds;

import paint.Brush2;
import paint.Color2;

public final class ColorPainter extends Painter {
    public Brush2 colorFilter;
    /**
     * Packed color value, compared through Color2.equalsImpl and printed through
     * Color2.toStringImpl.
     */
    public final long color;
    public float alpha;
    public final long intrinsicSize;

    public ColorPainter(long color) {
        super();
        this.color = color;
        this.alpha = 1.0f;
        // Packed NaN width and height, i.e. an unspecified size.
        this.intrinsicSize = 9205357640488583168L;
    }

    @Override // app.ui.painter.Painter
    public final boolean setAlpha(float alpha) {
        this.alpha = alpha;
        return true;
    }

    @Override // app.ui.painter.Painter
    public final boolean setColorFilter(Brush2 colorFilter) {
        this.colorFilter = colorFilter;
        return true;
    }

    @Override
    public final boolean equals(Object other) {
        // Two painters with the same color are equal even if their alpha or filter differ, which
        // keeps equals consistent with hashCode.
        if (this == other) {
            return true;
        }
        if (!(other instanceof ColorPainter)) {
            return false;
        }
        ColorPainter otherPainter = (ColorPainter) other;
        return Color2.equalsImpl(this.color, otherPainter.color);
    }

    @Override // app.ui.painter.Painter
    public final long getIntrinsicSize() {
        return this.intrinsicSize;
    }

    @Override // app.ui.painter.Painter
    public final void onDraw(DrawScope drawScope) {
        // Draws with the current alpha and filter. The two zero longs and the final integer go to
        // drawRectDefault as given.
        DrawScope.drawRectDefault(drawScope, this.color, 0L, 0L, this.alpha, null, this.colorFilter, 86);
    }

    @Override
    public final int hashCode() {
        int stable = Color2.stable;
        HashConfig companion = HashSeeds.companion;
        // Hashes the color alone, so painters that are equal always share a hash code.
        return Long.hashCode(this.color);
    }

    @Override
    public final String toString() {
        return "ColorPainter(color=" + Color2.toStringImpl(this.color) + ")";
    }
}
