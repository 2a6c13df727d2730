/*
 * Loads the serif LF face from Android font resources as seven static Fonts on first class access:
 * bold, semi bold, regular and medium, with italics for all but semi bold. A style local is
 * reassigned before each group.
 */
package app.fonts;

import com.priraro.lamarr.R;
import font.BannerStyle;
import font.Font;
import font.FontResources;

public abstract class SerifLfFonts {
   public static final Font serifLfBold;
   public static final Font serifLfBoldItalic;
   public static final Font serifLfMedium;
   public static final Font serifLfMediumItalic;
   public static final Font serifLfRegular;
   public static final Font serifLfRegularItalic;
   public static final Font serifLfSemiBold;

   static {
      // The weights here run bold, semi bold, regular, medium rather than ascending. Check the
      // nearest style assignment above a call instead of assuming its position.
      BannerStyle style = BannerStyle.BOLD;
      serifLfBold = FontResources.fromResource(R.font.serif_lf_bold, style, 0, 12);
      serifLfBoldItalic = FontResources.fromResource(R.font.serif_lf_bold_italic, style, 0, 12);
      style = BannerStyle.SEMI_BOLD;
      serifLfSemiBold = FontResources.fromResource(R.font.serif_lf_medium, style, 0, 12);
      style = BannerStyle.REGULAR;
      serifLfRegular = FontResources.fromResource(R.font.serif_lf_regular, style, 0, 12);
      serifLfRegularItalic = FontResources.fromResource(R.font.serif_lf_regular_italic, style, 0, 12);
      style = BannerStyle.MEDIUM;
      serifLfMedium = FontResources.fromResource(R.font.serif_lf_medium, style, 0, 12);
      serifLfMediumItalic = FontResources.fromResource(R.font.serif_lf_medium_italic, style, 0, 12);
   }
}
