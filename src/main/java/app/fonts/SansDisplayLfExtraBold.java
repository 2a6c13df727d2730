/*
 * Loads one extra-bold display Font from an Android font resource, once, in the static initializer
 * on first access.
 */
package app.fonts;

import com.priraro.lamarr.R;
import font.BannerStyle;
import font.Font;
import font.FontResources;

public abstract class SansDisplayLfExtraBold {
   public static final Font sansDisplayLfExtraBold;

   static {
      BannerStyle style = BannerStyle.EXTRA_BOLD;
      sansDisplayLfExtraBold = FontResources.fromResource(R.font.sans_display_lf_extra_bold, style, 0, 12);
   }
}
