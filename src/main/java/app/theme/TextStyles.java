/*
 * Builds font families from bundled font resources and derives TextStyle presets from them, all
 * during static initialization. Each family lists one resource per weight and slant pair, and
 * several requested weights often share a file. Each style names one family, one weight and one
 * slant, so the file listed for it follows from that family's entries. The fields hold the four
 * shared families and the styles other code reads. The two single-purpose families stay local to
 * the block.
 */
package app.theme;

import com.priraro.lamarr.R;
import font.BannerStyle;
import font.FontFamilies;
import font.FontFamilyKt;
import font.FontResources;
import font.FontStyle2;
import font.FontWeights;
import androidx.compose.ui.text.TextStyle;

public final class TextStyles {
    public static final FontFamilies serifFontFamily;
    public static final FontFamilies sansFontFamily;
    public static final FontFamilies serifScFontFamily;
    public static final FontFamilies sansScFontFamily;
    public static final TextStyle serifRegularStyle;
    public static final TextStyle serifItalicStyle;
    public static final TextStyle serifMediumStyle;
    public static final TextStyle serifBoldStyle;
    public static final TextStyle sansRegularStyle;
    public static final TextStyle sansLightStyle;
    public static final TextStyle sansBoldStyle;
    public static final TextStyle sansExtraBoldStyle;
    public static final TextStyle sansBlackStyle;
    public static final TextStyle sansExtraBlackStyle;
    public static final TextStyle serifScBoldStyle;
    public static final TextStyle sansScRegularStyle2;
    public static final TextStyle sundayClarendonStyle;
    public static final TextStyle serifDisplayStyle;
    /**
     * Shared instance. Every other member is static, so it carries no state of its own.
     */
    public static final TextStyles INSTANCE = new TextStyles();

    static {
        BannerStyle regularWeight = BannerStyle.defaultWeight;
        // Fourteen entries, one per weight and slant pair. The third argument is 0 for each
        // upright resource and 1 for each resource named italic, and the fourth argument is 8
        // throughout. Medium, SemiBold and Light list serif_osf_regular. Normal, Bold, ExtraBold
        // and Black list serif_osf_bold.
        serifFontFamily = FontFamilyKt.FontFamily(FontResources.font(R.font.serif_osf_regular, FontWeights.getMedium(), 0, 8), FontResources.font(R.font.serif_osf_regular_italic, FontWeights.getMedium(), 1, 8), FontResources.font(R.font.serif_osf_regular, FontWeights.getSemiBold(), 0, 8), FontResources.font(R.font.serif_osf_regular_italic, FontWeights.getSemiBold(), 1, 8), FontResources.font(R.font.serif_osf_regular, FontWeights.getLight(), 0, 8), FontResources.font(R.font.serif_osf_regular_italic, FontWeights.getLight(), 1, 8), FontResources.font(R.font.serif_osf_bold, FontWeights.getNormal(), 0, 8), FontResources.font(R.font.serif_osf_bold_italic, FontWeights.getNormal(), 1, 8), FontResources.font(R.font.serif_osf_bold, FontWeights.getBold(), 0, 8), FontResources.font(R.font.serif_osf_bold_italic, FontWeights.getBold(), 1, 8), FontResources.font(R.font.serif_osf_bold, FontWeights.getExtraBold(), 0, 8), FontResources.font(R.font.serif_osf_bold_italic, FontWeights.getExtraBold(), 1, 8), FontResources.font(R.font.serif_osf_bold, FontWeights.getBlack(), 0, 8), FontResources.font(R.font.serif_osf_bold_italic, FontWeights.getBlack(), 1, 8));
        // Same fourteen weight and slant pairs as the serif family, but spread over more files.
        // Medium and SemiBold list sans_lf_regular, Light lists sans_lf_medium and Normal lists
        // sans_lf_semi_bold. Bold lists sans_lf_bold, and ExtraBold and Black both list
        // sans_lf_extra_bold.
        sansFontFamily = FontFamilyKt.FontFamily(FontResources.font(R.font.sans_lf_regular, FontWeights.getMedium(), 0, 8), FontResources.font(R.font.sans_lf_regular_italic, FontWeights.getMedium(), 1, 8), FontResources.font(R.font.sans_lf_regular, FontWeights.getSemiBold(), 0, 8), FontResources.font(R.font.sans_lf_regular_italic, FontWeights.getSemiBold(), 1, 8), FontResources.font(R.font.sans_lf_medium, FontWeights.getLight(), 0, 8), FontResources.font(R.font.sans_lf_medium_italic, FontWeights.getLight(), 1, 8), FontResources.font(R.font.sans_lf_semi_bold, FontWeights.getNormal(), 0, 8), FontResources.font(R.font.sans_lf_semi_bold_italic, FontWeights.getNormal(), 1, 8), FontResources.font(R.font.sans_lf_bold, FontWeights.getBold(), 0, 8), FontResources.font(R.font.sans_lf_bold_italic, FontWeights.getBold(), 1, 8), FontResources.font(R.font.sans_lf_extra_bold, FontWeights.getExtraBold(), 0, 8), FontResources.font(R.font.sans_lf_extra_bold_italic, FontWeights.getExtraBold(), 1, 8), FontResources.font(R.font.sans_lf_extra_bold, FontWeights.getBlack(), 0, 8), FontResources.font(R.font.sans_lf_extra_bold_italic, FontWeights.getBlack(), 1, 8));
        // Four entries: Bold lists serif_sc_bold and SemiBold lists serif_sc_regular, each in
        // upright and italic.
        serifScFontFamily = FontFamilyKt.FontFamily(FontResources.font(R.font.serif_sc_bold, FontWeights.getBold(), 0, 8), FontResources.font(R.font.serif_sc_bold_italic, FontWeights.getBold(), 1, 8), FontResources.font(R.font.serif_sc_regular, FontWeights.getSemiBold(), 0, 8), FontResources.font(R.font.serif_sc_regular_italic, FontWeights.getSemiBold(), 1, 8));
        // Ten entries over five weights. Medium and SemiBold list sans_sc_regular, Normal lists
        // sans_sc_semi_bold, Bold lists sans_sc_bold and ExtraBold lists sans_sc_extra_bold. This
        // family lists no Light or Black entry.
        sansScFontFamily = FontFamilyKt.FontFamily(FontResources.font(R.font.sans_sc_regular, FontWeights.getMedium(), 0, 8), FontResources.font(R.font.sans_sc_regular_italic, FontWeights.getMedium(), 1, 8), FontResources.font(R.font.sans_sc_regular, FontWeights.getSemiBold(), 0, 8), FontResources.font(R.font.sans_sc_regular_italic, FontWeights.getSemiBold(), 1, 8), FontResources.font(R.font.sans_sc_semi_bold, FontWeights.getNormal(), 0, 8), FontResources.font(R.font.sans_sc_semi_bold_italic, FontWeights.getNormal(), 1, 8), FontResources.font(R.font.sans_sc_bold, FontWeights.getBold(), 0, 8), FontResources.font(R.font.sans_sc_bold_italic, FontWeights.getBold(), 1, 8), FontResources.font(R.font.sans_sc_extra_bold, FontWeights.getExtraBold(), 0, 8), FontResources.font(R.font.sans_sc_extra_bold_italic, FontWeights.getExtraBold(), 1, 8));
        // A single upright Bold entry. It is kept in a local, so only sundayClarendonStyle below
        // reaches it.
        FontFamilies sundayClarendonFamily = FontFamilyKt.FontFamily(FontResources.font(R.font.sunday_clarendon_osf_bold, FontWeights.getBold(), 0, 8));
        // Two entries, upright and italic, both under Light weight. Like the family above it is
        // local, and serifDisplayStyle uses it.
        FontFamilies serifDisplayFamily = FontFamilyKt.FontFamily(FontResources.font(R.font.serif_display_medium, FontWeights.getLight(), 0, 8), FontResources.font(R.font.serif_display_medium_italic, FontWeights.getLight(), 1, 8));
        // Styles read families assigned earlier in this block. Java rejects reading a blank static
        // final by simple name before it is assigned, so a style cannot move above its family.
        // FontStyle2.of takes the same 0 and 1 values as the font entries' slant argument. Every
        // style passes 16777171 as the last int except sundayClarendonStyle. This one requests
        // SemiBold upright, which the serif family lists against serif_osf_regular.
        serifRegularStyle = new TextStyle(0L, 0L, FontWeights.getSemiBold(), FontStyle2.of(0), serifFontFamily, 0L, 0, 0, 0L, null, 16777171);
        // Same SemiBold weight with slant 1, which the serif family lists against
        // serif_osf_regular_italic.
        serifItalicStyle = new TextStyle(0L, 0L, FontWeights.getSemiBold(), FontStyle2.of(1), serifFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getLight(), FontStyle2.of(0), serifFontFamily, 0L, 0, 0, 0L, null, 16777171);
        // Requests Light weight with slant 1, which the serif family lists against
        // serif_osf_regular_italic, the same file as serifItalicStyle.
        serifMediumStyle = new TextStyle(0L, 0L, FontWeights.getLight(), FontStyle2.of(1), serifFontFamily, 0L, 0, 0, 0L, null, 16777171);
        // Requests Bold upright, which the serif family lists against serif_osf_bold.
        serifBoldStyle = new TextStyle(0L, 0L, FontWeights.getBold(), FontStyle2.of(0), serifFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getBold(), FontStyle2.of(1), serifFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getExtraBold(), FontStyle2.of(0), serifFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getExtraBold(), FontStyle2.of(1), serifFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getMedium(), FontStyle2.of(0), serifFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getMedium(), FontStyle2.of(1), serifFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getNormal(), FontStyle2.of(0), serifFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getNormal(), FontStyle2.of(1), serifFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getBlack(), FontStyle2.of(0), serifFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getBlack(), FontStyle2.of(1), serifFontFamily, 0L, 0, 0, 0L, null, 16777171);
        // Requests SemiBold upright, which the sans family lists against sans_lf_regular.
        sansRegularStyle = new TextStyle(0L, 0L, FontWeights.getSemiBold(), FontStyle2.of(0), sansFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getSemiBold(), FontStyle2.of(1), sansFontFamily, 0L, 0, 0, 0L, null, 16777171);
        // Requests Light upright, which the sans family lists against sans_lf_medium.
        sansLightStyle = new TextStyle(0L, 0L, FontWeights.getLight(), FontStyle2.of(0), sansFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getLight(), FontStyle2.of(1), sansFontFamily, 0L, 0, 0, 0L, null, 16777171);
        // Requests Bold upright, which the sans family lists against sans_lf_bold.
        sansBoldStyle = new TextStyle(0L, 0L, FontWeights.getBold(), FontStyle2.of(0), sansFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getBold(), FontStyle2.of(1), sansFontFamily, 0L, 0, 0, 0L, null, 16777171);
        // Requests ExtraBold upright, which the sans family lists against sans_lf_extra_bold.
        sansExtraBoldStyle = new TextStyle(0L, 0L, FontWeights.getExtraBold(), FontStyle2.of(0), sansFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getExtraBold(), FontStyle2.of(1), sansFontFamily, 0L, 0, 0, 0L, null, 16777171);
        // Requests Medium upright, which the sans family lists against sans_lf_regular, the same
        // file as sansRegularStyle.
        sansBlackStyle = new TextStyle(0L, 0L, FontWeights.getMedium(), FontStyle2.of(0), sansFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getMedium(), FontStyle2.of(1), sansFontFamily, 0L, 0, 0, 0L, null, 16777171);
        // Requests Normal upright, which the sans family lists against sans_lf_semi_bold.
        sansExtraBlackStyle = new TextStyle(0L, 0L, FontWeights.getNormal(), FontStyle2.of(0), sansFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getNormal(), FontStyle2.of(1), sansFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getBlack(), FontStyle2.of(0), sansFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getBlack(), FontStyle2.of(1), sansFontFamily, 0L, 0, 0, 0L, null, 16777171);
        // Requests Bold upright, which the serifSc family lists against serif_sc_bold.
        serifScBoldStyle = new TextStyle(0L, 0L, FontWeights.getBold(), FontStyle2.of(0), serifScFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getBold(), FontStyle2.of(1), serifScFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getSemiBold(), FontStyle2.of(0), serifScFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getSemiBold(), FontStyle2.of(1), serifScFontFamily, 0L, 0, 0, 0L, null, 16777171);
        // Requests SemiBold upright, which the sansSc family lists against sans_sc_regular.
        sansScRegularStyle2 = new TextStyle(0L, 0L, FontWeights.getSemiBold(), FontStyle2.of(0), sansScFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getSemiBold(), FontStyle2.of(1), sansScFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getLight(), FontStyle2.of(0), sansScFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getLight(), FontStyle2.of(1), sansScFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getBold(), FontStyle2.of(0), sansScFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getBold(), FontStyle2.of(1), sansScFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getExtraBold(), FontStyle2.of(0), sansScFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getExtraBold(), FontStyle2.of(1), sansScFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getMedium(), FontStyle2.of(0), sansScFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getMedium(), FontStyle2.of(1), sansScFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getNormal(), FontStyle2.of(0), sansScFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getNormal(), FontStyle2.of(1), sansScFontFamily, 0L, 0, 0, 0L, null, 16777171);
        // Unlike every other style here, this passes null for the slant and a different last int.
        // Its family has a single entry, upright Bold, which matches the Bold weight requested.
        sundayClarendonStyle = new TextStyle(0L, 0L, FontWeights.getBold(), null, sundayClarendonFamily, 0L, 0, 0, 0L, null, 16777179);
        // Requests Light upright, which the display family lists against serif_display_medium.
        serifDisplayStyle = new TextStyle(0L, 0L, FontWeights.getLight(), FontStyle2.of(0), serifDisplayFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.getLight(), FontStyle2.of(1), serifDisplayFamily, 0L, 0, 0, 0L, null, 16777171);
    }
}
