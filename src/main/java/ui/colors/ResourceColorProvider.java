/*
 * Color provider that resolves an Android color resource through the given Context each time it is
 * asked for one.
 */
package ui.colors;

import android.content.Context;

import androidx.compose.ui.graphics.ColorKt;

public final class ResourceColorProvider implements ColorProvider {
    public final int resId;

    public ResourceColorProvider(int resId) {
        this.resId = resId;
    }

    @Override
    public final long getColor(Context context) {
        // Context.getColor returns an ARGB int, which ColorKt.Color turns into a packed color
        // long; an unknown resId makes the lookup throw.
        return ColorKt.Color(context.getColor(this.resId));
    }

    @Override
    public final String toString() {
        return "ResourceColorProvider(resId=" + this.resId + ")";
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.resId);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResourceColorProvider)) {
            return false;
        }
        // Equality and hashCode use only resId, so two providers with the same resId are equal
        // even if they later resolve to different colors in different contexts.
        return this.resId == ((ResourceColorProvider) other).resId;
    }
}
