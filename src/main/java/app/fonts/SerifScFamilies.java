/*
 * Wraps the four SerifScFonts fonts, regular and bold in upright and italic, each in its own
 * single-font family. First access initializes SerifScFonts, so all four are assigned.
 */
package app.fonts;

import font.FontFamilyKt;

public abstract class SerifScFamilies {
   public static final font.FontFamilies serifScBold;
   public static final font.FontFamilies serifScBoldItalic;
   public static final font.FontFamilies serifScRegular;
   public static final font.FontFamilies serifScRegularItalic;

   static {
      serifScRegular = FontFamilyKt.FontFamily(SerifScFonts.serifScRegular);
      serifScRegularItalic = FontFamilyKt.FontFamily(SerifScFonts.serifScRegularItalic);
      serifScBold = FontFamilyKt.FontFamily(SerifScFonts.serifScBold);
      serifScBoldItalic = FontFamilyKt.FontFamily(SerifScFonts.serifScBoldItalic);
   }
}
