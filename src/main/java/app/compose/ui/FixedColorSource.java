/*
 * Returns the color given at construction on every getColor call; the variant number is only
 * stored.
 */
package app.compose.ui;

import graphics.ColorSource;

public final class FixedColorSource implements ColorSource {
    public final int variant;
    public final long color;

    public FixedColorSource(long color, int variant) {

        this.variant = variant;
        this.color = color;
    }

    @Override
    public final long getColor() {
        return this.color;
    }
}
