/*
 * Loads the sans OSF face from Android font resources when the class is first accessed: light,
 * regular, semi bold, bold and extra bold, each as an upright and an italic Font. One style local
 * is reassigned before each upright and italic pair and passed to both calls of that pair.
 */
package app.fonts;

import com.priraro.lamarr.R;
import font.BannerStyle;
import font.Font;
import font.FontResources;

public abstract class SansOsfFonts {
   public static final Font sansOsfBold;
   public static final Font sansOsfBoldItalic;
   public static final Font sansOsfExtraBold;
   public static final Font sansOsfExtraBoldItalic;
   public static final Font sansOsfLight;
   public static final Font sansOsfLightItalic;
   public static final Font sansOsfRegular;
   public static final Font sansOsfRegularItalic;
   public static final Font sansOsfSemiBold;
   public static final Font sansOsfSemiBoldItalic;

   static {
      // Each resource id takes the style from the nearest assignment above it, so moving a line
      // past a reassignment changes its weight. For example, putting the sans_osf_bold line above
      // the BOLD assignment would tag it SEMI_BOLD.
      BannerStyle style = BannerStyle.LIGHT;
      sansOsfLight = FontResources.fromResource(R.font.sans_osf_light, style, 0, 12);
      sansOsfLightItalic = FontResources.fromResource(R.font.sans_osf_light_italic, style, 0, 12);
      style = BannerStyle.REGULAR;
      sansOsfRegular = FontResources.fromResource(R.font.sans_osf_regular, style, 0, 12);
      sansOsfRegularItalic = FontResources.fromResource(R.font.sans_osf_regular_italic, style, 0, 12);
      style = BannerStyle.SEMI_BOLD;
      sansOsfSemiBold = FontResources.fromResource(R.font.sans_osf_semi_bold, style, 0, 12);
      sansOsfSemiBoldItalic = FontResources.fromResource(R.font.sans_osf_semi_bold_italic, style, 0, 12);
      style = BannerStyle.BOLD;
      sansOsfBold = FontResources.fromResource(R.font.sans_osf_bold, style, 0, 12);
      sansOsfBoldItalic = FontResources.fromResource(R.font.sans_osf_bold_italic, style, 0, 12);
      style = BannerStyle.EXTRA_BOLD;
      sansOsfExtraBold = FontResources.fromResource(R.font.sans_osf_extra_bold, style, 0, 12);
      sansOsfExtraBoldItalic = FontResources.fromResource(R.font.sans_osf_extra_bold_italic, style, 0, 12);
   }
}
