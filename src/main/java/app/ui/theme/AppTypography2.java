/*
 * Builds the app's shared typography once, when the class initialises: four font families that map
 * each weight and upright or italic pair to a bundled font resource, two single-purpose families,
 * and a set of TextStyle values drawn from them, all kept in public static finals. A TextStyle
 * names only a weight, a style and a family, and the family entry registered for that pair decides
 * which resource is drawn. Everything runs in one static block, so the first read of any field
 * builds it all. Every family must be assigned before the styles that reference it are
 * constructed.
 */
package app.ui.theme;

import app.background.FontFactory;
import app.background.FontFamily3;
import app.background.FontFamilyFactory;
import app.background.FontStyles;
import app.background.FontWeight;
import app.background.FontWeights;
import com.priraro.lamarr.R;
import androidx.compose.ui.text.TextStyle;

/**
 * Instances carry no fields of their own; all typography data is static.
 */
public final class AppTypography2 {
    /**
     * Static initialisers run in textual order, so INSTANCE exists before the static block runs;
     * it holds no state and reads none of the fields, so their being unset at that moment does not
     * affect it.
     */
    public static final AppTypography2 INSTANCE = new AppTypography2();
    /**
     * Fourteen entries, normal through black, each upright and italic. Normal, book and medium all
     * point at the regular files and semiBold through black at the bold files, so serif has only
     * two distinct stroke weights.
     */
    public static final FontFamily3 serifFontFamily;
    /**
     * Normal and book share the regular files; medium, semiBold, bold and extraBold each have
     * their own; black reuses the extra-bold files.
     */
    public static final FontFamily3 sansFontFamily;
    /**
     * Registers only the bold and book weights, each upright and italic, four entries in all.
     */
    public static final FontFamily3 serifSmallCapsFamily;
    /**
     * Ten entries: normal and book share the regular files, then semiBold, bold and extraBold each
     * have their own; no medium or black entry is registered.
     */
    public static final FontFamily3 sansSmallCapsFamily;
    /**
     * Each style is assigned in the static block after its family, so code that reached these
     * fields during that block through a cyclic static reference would still read null.
     */
    public static final TextStyle serifTextRegular;
    public static final TextStyle serifTextItalic;
    public static final TextStyle serifSecondaryItalic;
    public static final TextStyle serifBoldText;
    public static final TextStyle sansTextRegular;
    public static final TextStyle sansSecondaryRegular;
    public static final TextStyle sansMediumText;
    public static final TextStyle sansSemiBoldText;
    public static final TextStyle sansBoldText;
    public static final TextStyle sansExtraBoldText;
    public static final TextStyle serifSmallCapsBold;
    public static final TextStyle sansSmallCapsRegular;
    public static final TextStyle sundayClarendonBold;
    public static final TextStyle serifDisplayMedium;

    static {
        FontWeight defaultWeight = FontWeight.DEFAULT;
        // Font arguments: resource, weight, style (0 = normal, 1 = italic), 8.
        serifFontFamily = FontFamilyFactory.FontFamily(
                FontFactory.font(R.font.serif_osf_regular, FontWeights.normal(), 0, 8),
                FontFactory.font(R.font.serif_osf_regular_italic, FontWeights.normal(), 1, 8),
                FontFactory.font(R.font.serif_osf_regular, FontWeights.book(), 0, 8),
                FontFactory.font(R.font.serif_osf_regular_italic, FontWeights.book(), 1, 8),
                FontFactory.font(R.font.serif_osf_regular, FontWeights.medium(), 0, 8),
                FontFactory.font(R.font.serif_osf_regular_italic, FontWeights.medium(), 1, 8),
                FontFactory.font(R.font.serif_osf_bold, FontWeights.semiBold(), 0, 8),
                FontFactory.font(R.font.serif_osf_bold_italic, FontWeights.semiBold(), 1, 8),
                FontFactory.font(R.font.serif_osf_bold, FontWeights.bold(), 0, 8),
                FontFactory.font(R.font.serif_osf_bold_italic, FontWeights.bold(), 1, 8),
                FontFactory.font(R.font.serif_osf_bold, FontWeights.extraBold(), 0, 8),
                FontFactory.font(R.font.serif_osf_bold_italic, FontWeights.extraBold(), 1, 8),
                FontFactory.font(R.font.serif_osf_bold, FontWeights.black(), 0, 8),
                FontFactory.font(R.font.serif_osf_bold_italic, FontWeights.black(), 1, 8));
        sansFontFamily = FontFamilyFactory.FontFamily(
                FontFactory.font(R.font.sans_lf_regular, FontWeights.normal(), 0, 8),
                FontFactory.font(R.font.sans_lf_regular_italic, FontWeights.normal(), 1, 8),
                FontFactory.font(R.font.sans_lf_regular, FontWeights.book(), 0, 8),
                FontFactory.font(R.font.sans_lf_regular_italic, FontWeights.book(), 1, 8),
                FontFactory.font(R.font.sans_lf_medium, FontWeights.medium(), 0, 8),
                FontFactory.font(R.font.sans_lf_medium_italic, FontWeights.medium(), 1, 8),
                FontFactory.font(R.font.sans_lf_semi_bold, FontWeights.semiBold(), 0, 8),
                FontFactory.font(R.font.sans_lf_semi_bold_italic, FontWeights.semiBold(), 1, 8),
                FontFactory.font(R.font.sans_lf_bold, FontWeights.bold(), 0, 8),
                FontFactory.font(R.font.sans_lf_bold_italic, FontWeights.bold(), 1, 8),
                FontFactory.font(R.font.sans_lf_extra_bold, FontWeights.extraBold(), 0, 8),
                FontFactory.font(R.font.sans_lf_extra_bold_italic, FontWeights.extraBold(), 1, 8),
                FontFactory.font(R.font.sans_lf_extra_bold, FontWeights.black(), 0, 8),
                FontFactory.font(R.font.sans_lf_extra_bold_italic, FontWeights.black(), 1, 8));
        // Small caps live in separate families rather than as entries in the serif and sans
        // families, so a style selects small caps by naming the family.
        serifSmallCapsFamily = FontFamilyFactory.FontFamily(
                FontFactory.font(R.font.serif_sc_bold, FontWeights.bold(), 0, 8),
                FontFactory.font(R.font.serif_sc_bold_italic, FontWeights.bold(), 1, 8),
                FontFactory.font(R.font.serif_sc_regular, FontWeights.book(), 0, 8),
                FontFactory.font(R.font.serif_sc_regular_italic, FontWeights.book(), 1, 8));
        sansSmallCapsFamily = FontFamilyFactory.FontFamily(
                FontFactory.font(R.font.sans_sc_regular, FontWeights.normal(), 0, 8),
                FontFactory.font(R.font.sans_sc_regular_italic, FontWeights.normal(), 1, 8),
                FontFactory.font(R.font.sans_sc_regular, FontWeights.book(), 0, 8),
                FontFactory.font(R.font.sans_sc_regular_italic, FontWeights.book(), 1, 8),
                FontFactory.font(R.font.sans_sc_semi_bold, FontWeights.semiBold(), 0, 8),
                FontFactory.font(R.font.sans_sc_semi_bold_italic, FontWeights.semiBold(), 1, 8),
                FontFactory.font(R.font.sans_sc_bold, FontWeights.bold(), 0, 8),
                FontFactory.font(R.font.sans_sc_bold_italic, FontWeights.bold(), 1, 8),
                FontFactory.font(R.font.sans_sc_extra_bold, FontWeights.extraBold(), 0, 8),
                FontFactory.font(R.font.sans_sc_extra_bold_italic, FontWeights.extraBold(), 1, 8));
        // Kept local because only sundayClarendonBold references it; it registers just one bold
        // upright face.
        FontFamily3 sundayClarendonFamily = FontFamilyFactory.FontFamily(
                FontFactory.font(R.font.sunday_clarendon_osf_bold, FontWeights.bold(), 0, 8));
        // Kept local for the display styles; it registers the medium weight only, upright and
        // italic.
        FontFamily3 serifDisplayFamily = FontFamilyFactory.FontFamily(
                FontFactory.font(R.font.serif_display_medium, FontWeights.medium(), 0, 8),
                FontFactory.font(R.font.serif_display_medium_italic, FontWeights.medium(), 1, 8));
        // Book weight, upright: matches the serif entry registered for book and style 0, which
        // names serif_osf_regular.
        serifTextRegular = new TextStyle(0L, 0L, FontWeights.book(), FontStyles.of(0), serifFontFamily, 0L, 0, 0, 0L, null, 16777171);
        // Same weight, italic: the book and style 1 entry, serif_osf_regular_italic.
        serifTextItalic = new TextStyle(0L, 0L, FontWeights.book(), FontStyles.of(1), serifFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.medium(), FontStyles.of(0), serifFontFamily, 0L, 0, 0, 0L, null, 16777171);
        // Medium italic. The serif family maps medium to the regular files, so this names
        // serif_osf_regular_italic, the same resource as serifTextItalic.
        serifSecondaryItalic = new TextStyle(0L, 0L, FontWeights.medium(), FontStyles.of(1), serifFontFamily, 0L, 0, 0, 0L, null, 16777171);
        // Bold upright resolves to serif_osf_bold; semiBold through black would name the same
        // file.
        serifBoldText = new TextStyle(0L, 0L, FontWeights.bold(), FontStyles.of(0), serifFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.bold(), FontStyles.of(1), serifFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.extraBold(), FontStyles.of(0), serifFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.extraBold(), FontStyles.of(1), serifFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.normal(), FontStyles.of(0), serifFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.normal(), FontStyles.of(1), serifFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.semiBold(), FontStyles.of(0), serifFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.semiBold(), FontStyles.of(1), serifFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.black(), FontStyles.of(0), serifFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.black(), FontStyles.of(1), serifFontFamily, 0L, 0, 0, 0L, null, 16777171);
        // Book upright on the sans family, resolving to sans_lf_regular, the same file registered
        // for the normal weight.
        sansTextRegular = new TextStyle(0L, 0L, FontWeights.book(), FontStyles.of(0), sansFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.book(), FontStyles.of(1), sansFontFamily, 0L, 0, 0, 0L, null, 16777171);
        // Medium weight, upright: the sans_lf_medium entry.
        sansSecondaryRegular = new TextStyle(0L, 0L, FontWeights.medium(), FontStyles.of(0), sansFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.medium(), FontStyles.of(1), sansFontFamily, 0L, 0, 0, 0L, null, 16777171);
        // Bold weight, upright, so it names sans_lf_bold.
        sansMediumText = new TextStyle(0L, 0L, FontWeights.bold(), FontStyles.of(0), sansFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.bold(), FontStyles.of(1), sansFontFamily, 0L, 0, 0, 0L, null, 16777171);
        // ExtraBold weight, upright: sans_lf_extra_bold.
        sansSemiBoldText = new TextStyle(0L, 0L, FontWeights.extraBold(), FontStyles.of(0), sansFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.extraBold(), FontStyles.of(1), sansFontFamily, 0L, 0, 0, 0L, null, 16777171);
        // Normal weight, upright: sans_lf_regular, the same resource as sansTextRegular.
        sansBoldText = new TextStyle(0L, 0L, FontWeights.normal(), FontStyles.of(0), sansFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.normal(), FontStyles.of(1), sansFontFamily, 0L, 0, 0, 0L, null, 16777171);
        // SemiBold weight, upright: sans_lf_semi_bold.
        sansExtraBoldText = new TextStyle(0L, 0L, FontWeights.semiBold(), FontStyles.of(0), sansFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.semiBold(), FontStyles.of(1), sansFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.black(), FontStyles.of(0), sansFontFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.black(), FontStyles.of(1), sansFontFamily, 0L, 0, 0, 0L, null, 16777171);
        // Bold upright on the serif small-caps family: serif_sc_bold.
        serifSmallCapsBold = new TextStyle(0L, 0L, FontWeights.bold(), FontStyles.of(0), serifSmallCapsFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.bold(), FontStyles.of(1), serifSmallCapsFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.book(), FontStyles.of(0), serifSmallCapsFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.book(), FontStyles.of(1), serifSmallCapsFamily, 0L, 0, 0, 0L, null, 16777171);
        // Book upright on the sans small-caps family: sans_sc_regular.
        sansSmallCapsRegular = new TextStyle(0L, 0L, FontWeights.book(), FontStyles.of(0), sansSmallCapsFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.book(), FontStyles.of(1), sansSmallCapsFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.medium(), FontStyles.of(0), sansSmallCapsFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.medium(), FontStyles.of(1), sansSmallCapsFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.bold(), FontStyles.of(0), sansSmallCapsFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.bold(), FontStyles.of(1), sansSmallCapsFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.extraBold(), FontStyles.of(0), sansSmallCapsFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.extraBold(), FontStyles.of(1), sansSmallCapsFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.normal(), FontStyles.of(0), sansSmallCapsFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.normal(), FontStyles.of(1), sansSmallCapsFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.semiBold(), FontStyles.of(0), sansSmallCapsFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.semiBold(), FontStyles.of(1), sansSmallCapsFamily, 0L, 0, 0, 0L, null, 16777171);
        // Bold weight on the one-face family. Unlike every other style here, it passes null in
        // place of a FontStyles value, together with a different final argument.
        sundayClarendonBold = new TextStyle(0L, 0L, FontWeights.bold(), null, sundayClarendonFamily, 0L, 0, 0, 0L, null, 16777179);
        // Medium upright on the display family: serif_display_medium.
        serifDisplayMedium = new TextStyle(0L, 0L, FontWeights.medium(), FontStyles.of(0), serifDisplayFamily, 0L, 0, 0, 0L, null, 16777171);
        new TextStyle(0L, 0L, FontWeights.medium(), FontStyles.of(1), serifDisplayFamily, 0L, 0, 0, 0L, null, 16777171);
    }
}
