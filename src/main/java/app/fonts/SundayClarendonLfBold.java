/*
 * Loads one bold Font from the sunday_clarendon_lf_bold resource into a static field on first
 * class access.
 */
package app.fonts;

import com.priraro.lamarr.R;
import font.BannerStyle;
import font.Font;
import font.FontResources;

public abstract class SundayClarendonLfBold {
   public static final Font sundayClarendonLfBold;

   static {
      BannerStyle style = BannerStyle.BOLD;
      sundayClarendonLfBold = FontResources.fromResource(R.font.sunday_clarendon_lf_bold, style, 0, 12);
   }
}
