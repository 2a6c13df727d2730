/*
 * Builds a single-font family from the extra-bold display Font on first class access.
 */
package app.fonts;

import font.FontFamilyKt;

public abstract class SansDisplayFamilyHolder {
   public static final font.FontFamilies sansDisplayFamily;

   static {
      sansDisplayFamily = FontFamilyKt.FontFamily(SansDisplayLfExtraBold.sansDisplayLfExtraBold);
   }
}
