/*
 * The app's text styles: the font sets (primary sans/serif, lining/old-style/small-cap figures)
 * with the styles the screens take from them, and a few named styles.
 * Written from the member chains that the app's composables read (AppTheme.typography and AppTypography...); every
 * member here is one that a caller names.
 */
package app.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object AppTypography {
    /** The style LiskovTheme sets for text that names none. */
    val defaultTextStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontSize = 16.sp, lineHeight = 22.sp)

    val primarySansLf = PrimarySansLf()
    val primarySansOsf = PrimarySansOsf()
    val primarySansSc = PrimarySansSc()
    val primarySerifOsf = PrimarySerifOsf()
    val spacing: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    val cadenceSpacing: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    val sansTextRegular: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    /** The small regular sans of secondary texts (a sponsor's disclaimer). */
    val sansSecondaryRegular: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 14.sp, lineHeight = 20.sp)
    val bodyBaseStrongMedium: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.SemiBold, fontSize = 16.sp, lineHeight = 22.sp)
    val sansRegularStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    val listItemLabel: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Medium, fontSize = 14.sp, lineHeight = 20.sp)
    val listTitle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 28.sp)
    val primarySerifLf = PrimarySerifLf()
    val secondary1843Osf = Secondary1843Osf()
    val specialTitle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 28.sp)
    val label: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Medium, fontSize = 14.sp, lineHeight = 20.sp)
    val serifTextRegular: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    val titleStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 28.sp)
    val bodyStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    val heading: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 22.sp, lineHeight = 31.sp)
    val body: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    val headline: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 24.sp, lineHeight = 34.sp)
    val serifRegularStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    val sansRegularItalicStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontStyle = FontStyle.Italic, fontSize = 16.sp, lineHeight = 22.sp)
    val sansMediumText: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Medium, fontSize = 16.sp, lineHeight = 22.sp)
    val secondarySerifDisplayLf = SecondarySerifDisplayLf()
    val serifMediumStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Medium, fontSize = 16.sp, lineHeight = 22.sp)
    val sundayClarendonStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    val serifScBoldStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Bold, fontSize = 16.sp, lineHeight = 22.sp)
    val sansMediumStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Medium, fontSize = 16.sp, lineHeight = 22.sp)
    val serifItalicStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontStyle = FontStyle.Italic, fontSize = 16.sp, lineHeight = 22.sp)
    val title: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 28.sp)
    val link: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    val sansBoldItalicStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic, fontSize = 16.sp, lineHeight = 22.sp)
    val sansMediumItalicStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Medium, fontStyle = FontStyle.Italic, fontSize = 16.sp, lineHeight = 22.sp)
    val sansBoldStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 16.sp, lineHeight = 22.sp)
    val footnote: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 11.sp, lineHeight = 15.sp)
    val crossheadStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    val serifMediumItalicStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Medium, fontStyle = FontStyle.Italic, fontSize = 16.sp, lineHeight = 22.sp)
    val serifBoldText = SerifBoldText()
    val rubric: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    val caption: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 17.sp)
    val The: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    val sansSemiBoldText: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.SemiBold, fontSize = 16.sp, lineHeight = 22.sp)
    val sansBoldText: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 16.sp, lineHeight = 22.sp)
    val primarySans = PrimarySans()
    val descriptorSemiBold: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.SemiBold, fontSize = 16.sp, lineHeight = 22.sp)
    val sansNavRegularRegular: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    val serifDisplayStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 32.sp, lineHeight = 45.sp)
    val headlineTextSemibold: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.SemiBold, fontSize = 24.sp, lineHeight = 34.sp)
    val rubricTextStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    val dateLocationTextStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    val headlineTextItalic: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic, fontSize = 24.sp, lineHeight = 34.sp)
    val sansRegular: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    val bodyRegular: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    val sansExtraBoldText: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.ExtraBold, fontSize = 16.sp, lineHeight = 22.sp)
    val serifTextItalic: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontStyle = FontStyle.Italic, fontSize = 16.sp, lineHeight = 22.sp)
    val sundayClarendonBold: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 16.sp, lineHeight = 22.sp)
    val Lisbon5: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    /** A tooltip's title and body. */
    val tooltipTitle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.SemiBold, fontSize = 16.sp, lineHeight = 20.sp)
    val tooltipBody: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 14.sp, lineHeight = 18.sp)
    val BostonSmall: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 17.sp)
    val Lisbon3: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    val LisbonSmall: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 17.sp)
    val tier2 = Tier2()
    val typography = Typography()

    class PrimarySansLf() {
        val Tier1Three: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 28.sp)
        val body: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val headline: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 24.sp, lineHeight = 34.sp)
        val header: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 22.sp, lineHeight = 31.sp)
        val heading: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 22.sp, lineHeight = 31.sp)
        val regular: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val titleSmall: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 28.sp)
        val caption: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 17.sp)
        val label: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Medium, fontSize = 14.sp, lineHeight = 20.sp)
        val title: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 28.sp)
        val textStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val style: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val bodySmall: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val footnote: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 11.sp, lineHeight = 15.sp)
        val bold: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 16.sp, lineHeight = 22.sp)
        val promo: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 16.sp, lineHeight = 22.sp)
        val link: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val button: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Medium, fontSize = 14.sp, lineHeight = 20.sp)
        val pillStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val icon: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val sectionHeader: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 22.sp, lineHeight = 31.sp)
        val regSmall: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 17.sp)
        val regSmaller: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 17.sp)
        val sansLfMetadata: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val bodyBold: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 16.sp, lineHeight = 22.sp)
        val flyTitle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 28.sp)
        val flyTitleEmphasis: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 28.sp)
        val small: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 17.sp)
        val tier3: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val metadata: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val semiBold: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.SemiBold, fontSize = 16.sp, lineHeight = 22.sp)
        val labelStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Medium, fontSize = 14.sp, lineHeight = 20.sp)
        val medium: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Medium, fontSize = 16.sp, lineHeight = 22.sp)
        val tabLabel: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Medium, fontSize = 14.sp, lineHeight = 20.sp)
        val emphasis: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.SemiBold, fontSize = 16.sp, lineHeight = 22.sp)
        val large: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 18.sp, lineHeight = 25.sp)
        val sectionTitle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 28.sp)
        val tier3Three: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val emphasized: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val buttonLabel: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Medium, fontSize = 14.sp, lineHeight = 20.sp)
        val type050: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 50.sp, lineHeight = 70.sp)
        val tier3Two: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val actionLabel: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Medium, fontSize = 14.sp, lineHeight = 20.sp)
        val quickLinkTitle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 28.sp)
        val buttonStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Medium, fontSize = 14.sp, lineHeight = 20.sp)
        val subheading: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 22.sp, lineHeight = 31.sp)
    }

    class PrimarySansOsf() {
        val label: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Medium, fontSize = 14.sp, lineHeight = 20.sp)
        val medium: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Medium, fontSize = 16.sp, lineHeight = 22.sp)
        val heading: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 22.sp, lineHeight = 31.sp)
        val body: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val tier3: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val regular: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val caption: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 17.sp)
        val headline: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 24.sp, lineHeight = 34.sp)
        val listItem: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val small: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 17.sp)
        val button: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Medium, fontSize = 14.sp, lineHeight = 20.sp)
        val footnote: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 11.sp, lineHeight = 15.sp)
        val title: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 28.sp)
        val promptStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    }

    class PrimarySansSc() {
        val Tier3Three: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Medium, fontSize = 12.sp, lineHeight = 17.sp)
        val label: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Medium, fontSize = 14.sp, lineHeight = 20.sp)
        val regular: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val small: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 17.sp)
        val heading: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 22.sp, lineHeight = 31.sp)
        val icon: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val headline: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 24.sp, lineHeight = 34.sp)
        val tier3: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val medium: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Medium, fontSize = 16.sp, lineHeight = 22.sp)
        val body: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val caption: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 17.sp)
        val compact: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    }

    class PrimarySerifOsf() {
        val Tier2Two: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val fontFamily: FontFamily = AppFontFamilies.serif
        val body: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val bodySmall: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val textStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val regular: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val caption: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 17.sp)
        val small: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 17.sp)
        val alternate: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val title: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 28.sp)
        val large: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 18.sp, lineHeight = 25.sp)
        val display: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 32.sp, lineHeight = 45.sp)
        val headline: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Bold, fontSize = 24.sp, lineHeight = 34.sp)
        val itc: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val style: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    }

    class PrimarySerifLf() {
        val fontFamily: FontFamily = AppFontFamilies.serif
        val bodySmall: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 14.sp, lineHeight = 20.sp)
        val title: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 28.sp)
        val body: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val tier1: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val base: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val semiBold: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.SemiBold, fontSize = 16.sp, lineHeight = 22.sp)
        val bodyStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val extraLarge: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 18.sp, lineHeight = 25.sp)
        val headline: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Bold, fontSize = 24.sp, lineHeight = 34.sp)
        val medium: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Medium, fontSize = 16.sp, lineHeight = 22.sp)
        val heading: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Bold, fontSize = 22.sp, lineHeight = 31.sp)
        val regular: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val labelStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Medium, fontSize = 14.sp, lineHeight = 20.sp)
        val itc: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val textStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    }

    class Secondary1843Osf() {
        val headline: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 24.sp, lineHeight = 34.sp)
    }

    class SecondarySerifDisplayLf() {
        val large: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 32.sp, lineHeight = 45.sp)
        val medium: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Medium, fontSize = 32.sp, lineHeight = 45.sp)
        val heading: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Bold, fontSize = 22.sp, lineHeight = 31.sp)
        val body: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    }

    class SerifBoldText() {
        val spanStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Bold, fontSize = 16.sp, lineHeight = 22.sp)
    }

    class PrimarySans() {
        val body: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val title: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 28.sp)
    }

    class Tier2Regular() {
        val textStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val linkStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    }

    class Tier2() {
        val regular = Tier2Regular()
    }

    class Typography() {
        val headline: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 24.sp, lineHeight = 34.sp)
        val title: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 28.sp)
        val subtitle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 28.sp)
        val body: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    }
}
