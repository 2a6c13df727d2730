/*
 * Factory functions for font families. An array or a list of FontFamily becomes a
 * FontCollectionFamily, and a single Font becomes a FontListFontFamily.
 */
package font;

import androidx.compose.runtime.Stable;

import java.util.List;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;

public abstract class FontFamilyKt {
    @Stable
    @NotNull
    public static final FontFamilies FontFamily(@NotNull FontFamily... fontFamilyArr) {
        // ArraysKt.asList wraps the array rather than copying it, so later writes to the array
        // show through in the family.
        return new FontCollectionFamily(ArraysKt.asList(fontFamilyArr));
    }

    @Stable
    @NotNull
    public static final FontFamilies FontFamily(@NotNull List<? extends FontFamily> list) {
        return new FontCollectionFamily(list);
    }

    @Stable
    @NotNull
    public static final FontFamilies FontFamily(@NotNull Font font2) {
        return new FontListFontFamily(font2);
    }
}
