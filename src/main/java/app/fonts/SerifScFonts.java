/*
 * Loads the serif SC face from Android font resources as four static Fonts, regular and bold in
 * upright and italic, on first class access. The style local switches from REGULAR to BOLD between
 * the pairs.
 */
package app.fonts;

import com.priraro.lamarr.R;
import font.BannerStyle;
import font.Font;
import font.FontResources;

public abstract class SerifScFonts {
   public static final Font serifScBold;
   public static final Font serifScBoldItalic;
   public static final Font serifScRegular;
   public static final Font serifScRegularItalic;

   static {
      BannerStyle style = BannerStyle.REGULAR;
      serifScRegular = FontResources.fromResource(R.font.serif_sc_regular, style, 0, 12);
      serifScRegularItalic = FontResources.fromResource(R.font.serif_sc_regular_italic, style, 0, 12);
      style = BannerStyle.BOLD;
      serifScBold = FontResources.fromResource(R.font.serif_sc_bold, style, 0, 12);
      serifScBoldItalic = FontResources.fromResource(R.font.serif_sc_bold_italic, style, 0, 12);
   }
}
