/*
 * Loads the sans LF face from Android font resources into static Font fields: five weights from
 * regular through extra bold, each upright and italic. Two of those weights also get alias fields.
 * A single style local is reassigned before each pair, so each fromResource call uses the weight
 * set just above it.
 */
package app.fonts;

import com.priraro.lamarr.R;
import font.BannerStyle;
import font.Font;
import font.FontResources;

public abstract class SansLfFonts {
   public static final Font sansLfBold;
   public static final Font sansLfBoldItalic;
   public static final Font sansLfExtraBold;
   public static final Font sansLfExtraBoldAlias;
   public static final Font sansLfExtraBoldItalic;
   public static final Font sansLfExtraBoldItalicAlias;
   public static final Font sansLfMedium;
   public static final Font sansLfMediumItalic;
   public static final Font sansLfRegular;
   public static final Font sansLfRegularAlias;
   public static final Font sansLfRegularItalic;
   public static final Font sansLfRegularItalicAlias;
   public static final Font sansLfSemiBold;
   public static final Font sansLfSemiBoldItalic;

   static {
      BannerStyle style = BannerStyle.REGULAR;
      sansLfRegular = FontResources.fromResource(R.font.sans_lf_regular, style, 0, 12);
      sansLfRegularItalic = FontResources.fromResource(R.font.sans_lf_regular_italic, style, 0, 12);
      // The aliases hold the same Font references, not second loads, so they must stay below the
      // fields they copy. Reading a static final field by its simple name before it is assigned
      // does not compile.
      sansLfRegularAlias = sansLfRegular;
      sansLfRegularItalicAlias = sansLfRegularItalic;
      style = BannerStyle.MEDIUM;
      sansLfMedium = FontResources.fromResource(R.font.sans_lf_medium, style, 0, 12);
      sansLfMediumItalic = FontResources.fromResource(R.font.sans_lf_medium_italic, style, 0, 12);
      style = BannerStyle.SEMI_BOLD;
      sansLfSemiBold = FontResources.fromResource(R.font.sans_lf_semi_bold, style, 0, 12);
      sansLfSemiBoldItalic = FontResources.fromResource(R.font.sans_lf_semi_bold_italic, style, 0, 12);
      style = BannerStyle.BOLD;
      sansLfBold = FontResources.fromResource(R.font.sans_lf_bold, style, 0, 12);
      sansLfBoldItalic = FontResources.fromResource(R.font.sans_lf_bold_italic, style, 0, 12);
      style = BannerStyle.EXTRA_BOLD;
      sansLfExtraBold = FontResources.fromResource(R.font.sans_lf_extra_bold, style, 0, 12);
      sansLfExtraBoldItalic = FontResources.fromResource(R.font.sans_lf_extra_bold_italic, style, 0, 12);
      // The same aliasing applies at extra bold, so the regular and extra-bold ends of the range
      // each have two names.
      sansLfExtraBoldAlias = sansLfExtraBold;
      sansLfExtraBoldItalicAlias = sansLfExtraBoldItalic;
   }
}
