/*
 * Wraps every SerifOsfFonts field, fourteen in all, in its own single-font family, so each font
 * name, alias or not, has a family of the same name. Reading any field first runs SerifOsfFonts'
 * static initializer, so every Font, aliases included, is assigned before these calls.
 */
package app.fonts;

import font.FontFamilyKt;

public abstract class SerifOsfFamilies {
   public static final font.FontFamilies serifOsfBold;
   public static final font.FontFamilies serifOsfBoldAlias;
   public static final font.FontFamilies serifOsfBoldAlias2;
   public static final font.FontFamilies serifOsfBoldAlias3;
   public static final font.FontFamilies serifOsfBoldItalic;
   public static final font.FontFamilies serifOsfBoldItalicAlias;
   public static final font.FontFamilies serifOsfBoldItalicAlias2;
   public static final font.FontFamilies serifOsfBoldItalicAlias3;
   public static final font.FontFamilies serifOsfLight;
   public static final font.FontFamilies serifOsfRegular;
   public static final font.FontFamilies serifOsfRegularAlias;
   public static final font.FontFamilies serifOsfRegularItalic;
   public static final font.FontFamilies serifOsfRegularItalicAlias;
   public static final font.FontFamilies serifOsfRegularItalicAlias2;

   static {
      serifOsfRegular = FontFamilyKt.FontFamily(SerifOsfFonts.serifOsfRegular);
      serifOsfRegularItalic = FontFamilyKt.FontFamily(SerifOsfFonts.serifOsfRegularItalic);
      serifOsfBold = FontFamilyKt.FontFamily(SerifOsfFonts.serifOsfBold);
      serifOsfBoldItalic = FontFamilyKt.FontFamily(SerifOsfFonts.serifOsfBoldItalic);
      // Alias families wrap the same Font objects as the base ones. serifOsfRegularAlias and
      // serifOsfRegular both wrap serifOsfRegular's Font, and serifOsfBoldAlias3 traces through
      // Alias2 and Alias back to serifOsfBold. Only the Font is shared; each field still gets its
      // own FontFamily call.
      serifOsfRegularAlias = FontFamilyKt.FontFamily(SerifOsfFonts.serifOsfRegularAlias);
      serifOsfRegularItalicAlias = FontFamilyKt.FontFamily(SerifOsfFonts.serifOsfRegularItalicAlias);
      serifOsfLight = FontFamilyKt.FontFamily(SerifOsfFonts.serifOsfLight);
      serifOsfRegularItalicAlias2 = FontFamilyKt.FontFamily(SerifOsfFonts.serifOsfRegularItalicAlias2);
      serifOsfBoldAlias = FontFamilyKt.FontFamily(SerifOsfFonts.serifOsfBoldAlias);
      serifOsfBoldItalicAlias = FontFamilyKt.FontFamily(SerifOsfFonts.serifOsfBoldItalicAlias);
      serifOsfBoldAlias2 = FontFamilyKt.FontFamily(SerifOsfFonts.serifOsfBoldAlias2);
      serifOsfBoldItalicAlias2 = FontFamilyKt.FontFamily(SerifOsfFonts.serifOsfBoldItalicAlias2);
      serifOsfBoldAlias3 = FontFamilyKt.FontFamily(SerifOsfFonts.serifOsfBoldAlias3);
      serifOsfBoldItalicAlias3 = FontFamilyKt.FontFamily(SerifOsfFonts.serifOsfBoldItalicAlias3);
   }
}
