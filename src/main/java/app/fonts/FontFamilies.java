/*
 * Wraps each of the fourteen SansLfFonts fonts in a single-font family through
 * FontFamilyKt.FontFamily, one static field per font. Reading any field first runs SansLfFonts'
 * static initializer, so all fourteen Font fields are assigned before these families are built.
 */
package app.fonts;

import font.FontFamilyKt;

public abstract class FontFamilies {
   public static final font.FontFamilies fontFamilyA;
   public static final font.FontFamilies fontFamilyB;
   public static final font.FontFamilies fontFamilyC;
   public static final font.FontFamilies fontFamilyD;
   public static final font.FontFamilies fontFamilyE;
   public static final font.FontFamilies fontFamilyF;
   public static final font.FontFamilies fontFamilyG;
   public static final font.FontFamilies fontFamilyH;
   public static final font.FontFamilies fontFamilyI;
   public static final font.FontFamilies fontFamilyJ;
   public static final font.FontFamilies fontFamilyK;
   public static final font.FontFamilies fontFamilyL;
   public static final font.FontFamilies fontFamilyM;
   public static final font.FontFamilies fontFamilyN;

   static {
      // fontFamilyA and fontFamilyC wrap the same Font object because sansLfRegularAlias is
      // assigned from sansLfRegular. The same holds for B and D, K and M, and L and N. Each field
      // still gets its own FontFamily call.
      fontFamilyA = FontFamilyKt.FontFamily(SansLfFonts.sansLfRegularAlias);
      fontFamilyB = FontFamilyKt.FontFamily(SansLfFonts.sansLfRegularItalicAlias);
      fontFamilyC = FontFamilyKt.FontFamily(SansLfFonts.sansLfRegular);
      fontFamilyD = FontFamilyKt.FontFamily(SansLfFonts.sansLfRegularItalic);
      fontFamilyE = FontFamilyKt.FontFamily(SansLfFonts.sansLfMedium);
      fontFamilyF = FontFamilyKt.FontFamily(SansLfFonts.sansLfMediumItalic);
      fontFamilyG = FontFamilyKt.FontFamily(SansLfFonts.sansLfSemiBold);
      fontFamilyH = FontFamilyKt.FontFamily(SansLfFonts.sansLfSemiBoldItalic);
      fontFamilyI = FontFamilyKt.FontFamily(SansLfFonts.sansLfBold);
      fontFamilyJ = FontFamilyKt.FontFamily(SansLfFonts.sansLfBoldItalic);
      fontFamilyK = FontFamilyKt.FontFamily(SansLfFonts.sansLfExtraBold);
      fontFamilyL = FontFamilyKt.FontFamily(SansLfFonts.sansLfExtraBoldItalic);
      fontFamilyM = FontFamilyKt.FontFamily(SansLfFonts.sansLfExtraBoldAlias);
      fontFamilyN = FontFamilyKt.FontFamily(SansLfFonts.sansLfExtraBoldItalicAlias);
   }
}
