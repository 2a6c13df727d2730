/*
 * Loads one bold Font from the sunday_clarendon_osf_bold resource on first class access;
 * SerifFamilyHolder wraps it in a family.
 */
package app.fonts;

import com.priraro.lamarr.R;
import font.BannerStyle;
import font.Font;
import font.FontResources;

public abstract class SundayClarendonOsfBold {
   public static final Font sundayClarendonOsfBold;

   static {
      BannerStyle style = BannerStyle.BOLD;
      sundayClarendonOsfBold = FontResources.fromResource(R.font.sunday_clarendon_osf_bold, style, 0, 12);
   }
}
