/*
 * Loads the serif display face from Android font resources as four static Fonts, regular and
 * medium, upright and italic, once on first class access. The style local switches from REGULAR to
 * MEDIUM between the two pairs, so each pair carries its own weight.
 */
package app.fonts;

import com.priraro.lamarr.R;
import font.BannerStyle;
import font.Font;
import font.FontResources;

public abstract class SerifDisplayFonts {
   public static final Font serifDisplayLfRegular;
   public static final Font serifDisplayLfRegularItalic;
   public static final Font serifDisplayMedium;
   public static final Font serifDisplayMediumItalic;

   static {
      BannerStyle style = BannerStyle.REGULAR;
      serifDisplayLfRegular = FontResources.fromResource(R.font.serif_display_lf_regular, style, 0, 12);
      serifDisplayLfRegularItalic = FontResources.fromResource(R.font.serif_display_lf_regular_italic, style, 0, 12);
      style = BannerStyle.MEDIUM;
      serifDisplayMedium = FontResources.fromResource(R.font.serif_display_medium, style, 0, 12);
      serifDisplayMediumItalic = FontResources.fromResource(R.font.serif_display_medium_italic, style, 0, 12);
   }
}
