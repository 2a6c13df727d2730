/*
 * Color provider that ignores its Context and always returns the packed color long it was built
 * with.
 */
package ui.colors;

import android.content.Context;

import app.result.HashConfig;
import app.result.HashSeeds;

import graphics.Color2;

public final class FixedColorProvider implements ColorProvider {
    public final long color;

    public FixedColorProvider(long color) {
        this.color = color;
    }

    @Override
    public final long getColor(Context context) {
        return this.color;
    }

    @Override
    public final String toString() {
        // The color is formatted through Color2 rather than shown as a raw long.
        return "FixedColorProvider(color=" + Color2.toStringImpl(this.color) + ")";
    }

    @Override
    public final int hashCode() {
        int stability = Color2.stability;
        HashConfig config = HashSeeds.defaultConfig;
        // The hash comes only from the color value, the same field that equals compares.
        return Long.hashCode(this.color);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any other provider type is unequal, even one that yields the same color.
        if (!(other instanceof FixedColorProvider)) {
            return false;
        }
        return Color2.equalsImpl(this.color, ((FixedColorProvider) other).color);
    }
}
