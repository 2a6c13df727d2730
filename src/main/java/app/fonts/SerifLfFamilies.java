/*
 * Wraps each of the seven SerifLfFonts fonts in its own single-font family stored in a static
 * field. Semi bold has no italic here, which is why the set has seven families rather than eight.
 * The first read of any field initializes SerifLfFonts, which assigns every Font before these
 * calls read it.
 */
package app.fonts;

import font.FontFamilyKt;

public abstract class SerifLfFamilies {
   public static final font.FontFamilies serifLfBold;
   public static final font.FontFamilies serifLfBoldItalic;
   public static final font.FontFamilies serifLfMedium;
   public static final font.FontFamilies serifLfMediumItalic;
   public static final font.FontFamilies serifLfRegular;
   public static final font.FontFamilies serifLfRegularItalic;
   public static final font.FontFamilies serifLfSemiBold;

   static {
      serifLfBold = FontFamilyKt.FontFamily(SerifLfFonts.serifLfBold);
      serifLfBoldItalic = FontFamilyKt.FontFamily(SerifLfFonts.serifLfBoldItalic);
      serifLfSemiBold = FontFamilyKt.FontFamily(SerifLfFonts.serifLfSemiBold);
      serifLfRegular = FontFamilyKt.FontFamily(SerifLfFonts.serifLfRegular);
      serifLfRegularItalic = FontFamilyKt.FontFamily(SerifLfFonts.serifLfRegularItalic);
      serifLfMedium = FontFamilyKt.FontFamily(SerifLfFonts.serifLfMedium);
      serifLfMediumItalic = FontFamilyKt.FontFamily(SerifLfFonts.serifLfMediumItalic);
   }
}
