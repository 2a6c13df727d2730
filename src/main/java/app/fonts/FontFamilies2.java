/*
 * Shares one font family built at class load from a single font.
 */
package app.fonts;

import font.FontFamilies;
import font.FontFamilyKt;

public abstract class FontFamilies2 {
    public static final FontFamilies fontFamily = FontFamilyKt.FontFamily(SundayClarendonLfBold.sundayClarendonLfBold);
}
