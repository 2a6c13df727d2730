/*
 * Builds a single-font family from SundayClarendonOsfBold's Font when the class first loads.
 */
package app.fonts;

import font.FontFamilyKt;

public abstract class SerifFamilyHolder {
   public static final font.FontFamilies serifFamily;

   static {
      serifFamily = FontFamilyKt.FontFamily(SundayClarendonOsfBold.sundayClarendonOsfBold);
   }
}
