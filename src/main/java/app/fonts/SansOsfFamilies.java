/*
 * Wraps each of the ten SansOsfFonts fonts in its own single-font family held in a static field.
 * The fonts cover five weights from light to extra bold, upright and italic. The first read of any
 * field runs SansOsfFonts' static initializer, so every Font these calls read is already assigned.
 * The assignments follow weight order, light first.
 */
package app.fonts;

import font.FontFamilyKt;

public abstract class SansOsfFamilies {
   public static final font.FontFamilies sansOsfBold;
   public static final font.FontFamilies sansOsfBoldItalic;
   public static final font.FontFamilies sansOsfExtraBold;
   public static final font.FontFamilies sansOsfExtraBoldItalic;
   public static final font.FontFamilies sansOsfLight;
   public static final font.FontFamilies sansOsfLightItalic;
   public static final font.FontFamilies sansOsfRegular;
   public static final font.FontFamilies sansOsfRegularItalic;
   public static final font.FontFamilies sansOsfSemiBold;
   public static final font.FontFamilies sansOsfSemiBoldItalic;

   static {
      sansOsfLight = FontFamilyKt.FontFamily(SansOsfFonts.sansOsfLight);
      sansOsfLightItalic = FontFamilyKt.FontFamily(SansOsfFonts.sansOsfLightItalic);
      sansOsfRegular = FontFamilyKt.FontFamily(SansOsfFonts.sansOsfRegular);
      sansOsfRegularItalic = FontFamilyKt.FontFamily(SansOsfFonts.sansOsfRegularItalic);
      sansOsfSemiBold = FontFamilyKt.FontFamily(SansOsfFonts.sansOsfSemiBold);
      sansOsfSemiBoldItalic = FontFamilyKt.FontFamily(SansOsfFonts.sansOsfSemiBoldItalic);
      sansOsfBold = FontFamilyKt.FontFamily(SansOsfFonts.sansOsfBold);
      sansOsfBoldItalic = FontFamilyKt.FontFamily(SansOsfFonts.sansOsfBoldItalic);
      sansOsfExtraBold = FontFamilyKt.FontFamily(SansOsfFonts.sansOsfExtraBold);
      sansOsfExtraBoldItalic = FontFamilyKt.FontFamily(SansOsfFonts.sansOsfExtraBoldItalic);
   }
}
