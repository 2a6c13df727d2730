/*
 * Loads the serif OSF face from Android font resources: regular and bold, each upright and italic,
 * plus a light Font. It then fills the other nine fields as aliases of those five loads. All of
 * this runs once, during class initialization on first access.
 */
package app.fonts;

import com.priraro.lamarr.R;
import font.BannerStyle;
import font.Font;
import font.FontResources;

public abstract class SerifOsfFonts {
   public static final Font serifOsfBold;
   public static final Font serifOsfBoldAlias;
   public static final Font serifOsfBoldAlias2;
   public static final Font serifOsfBoldAlias3;
   public static final Font serifOsfBoldItalic;
   public static final Font serifOsfBoldItalicAlias;
   public static final Font serifOsfBoldItalicAlias2;
   public static final Font serifOsfBoldItalicAlias3;
   public static final Font serifOsfLight;
   public static final Font serifOsfRegular;
   public static final Font serifOsfRegularAlias;
   public static final Font serifOsfRegularItalic;
   public static final Font serifOsfRegularItalicAlias;
   public static final Font serifOsfRegularItalicAlias2;

   static {
      BannerStyle style = BannerStyle.REGULAR;
      serifOsfRegular = FontResources.fromResource(R.font.serif_osf_regular, style, 0, 12);
      serifOsfRegularItalic = FontResources.fromResource(R.font.serif_osf_regular_italic, style, 0, 12);
      style = BannerStyle.BOLD;
      serifOsfBold = FontResources.fromResource(R.font.serif_osf_bold, style, 0, 12);
      serifOsfBoldItalic = FontResources.fromResource(R.font.serif_osf_bold_italic, style, 0, 12);
      serifOsfRegularAlias = serifOsfRegular;
      serifOsfRegularItalicAlias = serifOsfRegularItalic;
      serifOsfLight = FontResources.fromResource(R.font.serif_osf_regular, BannerStyle.LIGHT, 0, 12);
      // The aliases chain: each copies an earlier field. For example, serifOsfBoldAlias3 copies
      // Alias2, which copies Alias, which copies serifOsfBold, so all four name one Font. Each
      // link must stay below the line it copies, since reading an unassigned static final by its
      // simple name does not compile.
      serifOsfRegularItalicAlias2 = serifOsfRegularItalicAlias;
      serifOsfBoldAlias = serifOsfBold;
      serifOsfBoldItalicAlias = serifOsfBoldItalic;
      serifOsfBoldAlias2 = serifOsfBoldAlias;
      serifOsfBoldItalicAlias2 = serifOsfBoldItalicAlias;
      serifOsfBoldAlias3 = serifOsfBoldAlias2;
      serifOsfBoldItalicAlias3 = serifOsfBoldItalicAlias2;
   }
}
