/*
 * Wraps each of the twelve SansScFonts fonts in its own single-font family stored in a static
 * field. The fonts cover six weights from light to extra bold, each with an italic. Accessing any
 * field first runs SansScFonts' static initializer, so every Font these calls read is already
 * assigned. The extra medium weight is why there are twelve families here against ten in the sans
 * OSF set.
 */
package app.fonts;

import font.FontFamilyKt;

public abstract class SansScFamilies {
   public static final font.FontFamilies sansScBold;
   public static final font.FontFamilies sansScBoldItalic;
   public static final font.FontFamilies sansScExtraBold;
   public static final font.FontFamilies sansScExtraBoldItalic;
   public static final font.FontFamilies sansScLight;
   public static final font.FontFamilies sansScLightItalic;
   public static final font.FontFamilies sansScMedium;
   public static final font.FontFamilies sansScMediumItalic;
   public static final font.FontFamilies sansScRegular;
   public static final font.FontFamilies sansScRegularItalic;
   public static final font.FontFamilies sansScSemiBold;
   public static final font.FontFamilies sansScSemiBoldItalic;

   static {
      // Families are built in weight order, light first, each upright followed by its italic.
      sansScLight = FontFamilyKt.FontFamily(SansScFonts.sansScLight);
      sansScLightItalic = FontFamilyKt.FontFamily(SansScFonts.sansScLightItalic);
      sansScRegular = FontFamilyKt.FontFamily(SansScFonts.sansScRegular);
      sansScRegularItalic = FontFamilyKt.FontFamily(SansScFonts.sansScRegularItalic);
      sansScMedium = FontFamilyKt.FontFamily(SansScFonts.sansScMedium);
      sansScMediumItalic = FontFamilyKt.FontFamily(SansScFonts.sansScMediumItalic);
      sansScSemiBold = FontFamilyKt.FontFamily(SansScFonts.sansScSemiBold);
      sansScSemiBoldItalic = FontFamilyKt.FontFamily(SansScFonts.sansScSemiBoldItalic);
      sansScBold = FontFamilyKt.FontFamily(SansScFonts.sansScBold);
      sansScBoldItalic = FontFamilyKt.FontFamily(SansScFonts.sansScBoldItalic);
      sansScExtraBold = FontFamilyKt.FontFamily(SansScFonts.sansScExtraBold);
      sansScExtraBoldItalic = FontFamilyKt.FontFamily(SansScFonts.sansScExtraBoldItalic);
   }
}
