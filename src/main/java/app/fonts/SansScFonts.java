/*
 * Loads the sans SC face from Android font resources as twelve static Fonts: light, regular,
 * medium, semi bold, bold and extra bold, each upright and italic. Loading happens once, during
 * class initialization, so the first access of any field pays for all twelve loads. An exception
 * from any load fails initialization, and later accesses then throw NoClassDefFoundError.
 */
package app.fonts;

import com.priraro.lamarr.R;
import font.BannerStyle;
import font.Font;
import font.FontResources;

public abstract class SansScFonts {
   public static final Font sansScBold;
   public static final Font sansScBoldItalic;
   public static final Font sansScExtraBold;
   public static final Font sansScExtraBoldItalic;
   public static final Font sansScLight;
   public static final Font sansScLightItalic;
   public static final Font sansScMedium;
   public static final Font sansScMediumItalic;
   public static final Font sansScRegular;
   public static final Font sansScRegularItalic;
   public static final Font sansScSemiBold;
   public static final Font sansScSemiBoldItalic;

   static {
      // The style local carries the weight for the two calls below each reassignment. A resource
      // added to a pair must go between that pair's reassignment and the next one.
      BannerStyle style = BannerStyle.LIGHT;
      sansScLight = FontResources.fromResource(R.font.sans_sc_light, style, 0, 12);
      sansScLightItalic = FontResources.fromResource(R.font.sans_sc_light_italic, style, 0, 12);
      style = BannerStyle.REGULAR;
      sansScRegular = FontResources.fromResource(R.font.sans_sc_regular, style, 0, 12);
      sansScRegularItalic = FontResources.fromResource(R.font.sans_sc_regular_italic, style, 0, 12);
      style = BannerStyle.MEDIUM;
      sansScMedium = FontResources.fromResource(R.font.sans_sc_medium, style, 0, 12);
      sansScMediumItalic = FontResources.fromResource(R.font.sans_sc_medium_italic, style, 0, 12);
      style = BannerStyle.SEMI_BOLD;
      sansScSemiBold = FontResources.fromResource(R.font.sans_sc_semi_bold, style, 0, 12);
      sansScSemiBoldItalic = FontResources.fromResource(R.font.sans_sc_semi_bold_italic, style, 0, 12);
      style = BannerStyle.BOLD;
      sansScBold = FontResources.fromResource(R.font.sans_sc_bold, style, 0, 12);
      sansScBoldItalic = FontResources.fromResource(R.font.sans_sc_bold_italic, style, 0, 12);
      style = BannerStyle.EXTRA_BOLD;
      sansScExtraBold = FontResources.fromResource(R.font.sans_sc_extra_bold, style, 0, 12);
      sansScExtraBoldItalic = FontResources.fromResource(R.font.sans_sc_extra_bold_italic, style, 0, 12);
   }
}
