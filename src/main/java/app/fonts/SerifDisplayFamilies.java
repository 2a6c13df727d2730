/*
 * Wraps the four SerifDisplayFonts fonts, regular and medium in upright and italic, each in its
 * own single-font family. The first field read initializes SerifDisplayFonts, so the wrapped fonts
 * are assigned.
 */
package app.fonts;

import font.FontFamilyKt;

public abstract class SerifDisplayFamilies {
   public static final font.FontFamilies serifDisplayLfRegular;
   public static final font.FontFamilies serifDisplayLfRegularItalic;
   public static final font.FontFamilies serifDisplayMedium;
   public static final font.FontFamilies serifDisplayMediumItalic;

   static {
      serifDisplayLfRegular = FontFamilyKt.FontFamily(SerifDisplayFonts.serifDisplayLfRegular);
      serifDisplayLfRegularItalic = FontFamilyKt.FontFamily(SerifDisplayFonts.serifDisplayLfRegularItalic);
      serifDisplayMedium = FontFamilyKt.FontFamily(SerifDisplayFonts.serifDisplayMedium);
      serifDisplayMediumItalic = FontFamilyKt.FontFamily(SerifDisplayFonts.serifDisplayMediumItalic);
   }
}
