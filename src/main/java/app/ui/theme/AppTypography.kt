/*
 * The app's text styles: the font sets (primary sans/serif, lining/old-style/small-cap figures)
 * with the styles the screens take from them, and a few named styles.
 * Written from the member chains that the app's composables read (AppTheme.typography and AppTypography...); every
 * member here is one that a caller names.
 */
package app.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object AppTypography {
    /** The style LiskovTheme sets for text that names none. */
    val defaultTextStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontSize = 16.sp, lineHeight = 22.sp)

    val primarySansSc = PrimarySansSc()
    val primarySansLf = PrimarySansLf()
    val primarySerifOsf = PrimarySerifOsf()
    val sansTextRegular: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    val bodyBaseStrongMedium: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.SemiBold, fontSize = 16.sp, lineHeight = 22.sp)
    val primarySerifLf = PrimarySerifLf()
    val secondary1843Osf = Secondary1843Osf()
    val specialTitle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 28.sp)
    val label: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Medium, fontSize = 14.sp, lineHeight = 20.sp)
    val serifTextRegular: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    val primarySansOsf = PrimarySansOsf()
    val titleStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 28.sp)
    val bodyStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    val sansMediumText: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Medium, fontSize = 16.sp, lineHeight = 22.sp)
    val secondarySerifDisplayLf = SecondarySerifDisplayLf()
    val serifBoldText = SerifBoldText()
    val caption: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 17.sp)
    val sansSemiBoldText: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.SemiBold, fontSize = 16.sp, lineHeight = 22.sp)
    val sansBoldText: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 16.sp, lineHeight = 22.sp)
    val descriptorSemiBold: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.SemiBold, fontSize = 16.sp, lineHeight = 22.sp)
    val body: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    val sansNavRegularRegular: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    val headlineTextSemibold: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.SemiBold, fontSize = 24.sp, lineHeight = 34.sp)
    val rubricTextStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    val dateLocationTextStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    val headlineTextItalic: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic, fontSize = 24.sp, lineHeight = 34.sp)
    val bodyRegular: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    val sansExtraBoldText: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.ExtraBold, fontSize = 16.sp, lineHeight = 22.sp)
    val serifTextItalic: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontStyle = FontStyle.Italic, fontSize = 16.sp, lineHeight = 22.sp)
    val sundayClarendonBold: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 16.sp, lineHeight = 22.sp)

    class PrimarySansSc() {
        val regular: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val label: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Medium, fontSize = 14.sp, lineHeight = 20.sp)
        val headline: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 24.sp, lineHeight = 34.sp)
        val medium: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Medium, fontSize = 16.sp, lineHeight = 22.sp)
        val body: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val compact: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val small: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 17.sp)
    }

    class PrimarySansLfCaption() {
        val regular: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 17.sp)
    }

    class PrimarySansLf() {
        val regular: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val headline: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 24.sp, lineHeight = 34.sp)
        val caption = PrimarySansLfCaption()
        val heading: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 22.sp, lineHeight = 31.sp)
        val body: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val label: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Medium, fontSize = 14.sp, lineHeight = 20.sp)
        val title: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 28.sp)
        val style: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val button: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Medium, fontSize = 14.sp, lineHeight = 20.sp)
        val sectionHeader: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 22.sp, lineHeight = 31.sp)
        val textStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val bodyBold: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 16.sp, lineHeight = 22.sp)
        val flyTitle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 28.sp)
        val small: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 17.sp)
        val medium: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Medium, fontSize = 16.sp, lineHeight = 22.sp)
        val emphasis: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.SemiBold, fontSize = 16.sp, lineHeight = 22.sp)
        val sectionTitle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 28.sp)
        val large: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 18.sp, lineHeight = 25.sp)
        val bodySmall: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val tier3Three: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val quickLinkTitle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 28.sp)
        val buttonLabel: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Medium, fontSize = 14.sp, lineHeight = 20.sp)
        val bold: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 16.sp, lineHeight = 22.sp)
    }

    class PrimarySerifOsf() {
        val body: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val textStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val small: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 17.sp)
        val alternate: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val regular: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val display: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 32.sp, lineHeight = 45.sp)
        val headline: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Bold, fontSize = 24.sp, lineHeight = 34.sp)
        val large: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 18.sp, lineHeight = 25.sp)
    }

    class PrimarySerifLf() {
        val title: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 28.sp)
        val body: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val extraLarge: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 18.sp, lineHeight = 25.sp)
        val headline: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Bold, fontSize = 24.sp, lineHeight = 34.sp)
        val heading: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Bold, fontSize = 22.sp, lineHeight = 31.sp)
        val textStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    }

    class Secondary1843Osf() {
        val headline: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 24.sp, lineHeight = 34.sp)
    }

    class PrimarySansOsf() {
        val heading: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 22.sp, lineHeight = 31.sp)
        val body: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val label: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Medium, fontSize = 14.sp, lineHeight = 20.sp)
        val small: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 17.sp)
        val button: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Medium, fontSize = 14.sp, lineHeight = 20.sp)
        val footnote: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 11.sp, lineHeight = 15.sp)
        val regular: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val caption: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 17.sp)
    }

    class SecondarySerifDisplayLf() {
        val large: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 32.sp, lineHeight = 45.sp)
        val medium: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Medium, fontSize = 32.sp, lineHeight = 45.sp)
        val body: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    }

    class SerifBoldText() {
        val spanStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.serif, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    }
}
