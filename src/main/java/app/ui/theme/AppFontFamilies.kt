/*
 * The two font families the app's text styles are built on, a sans and a serif: the primary sans
 * with lining figures and the primary serif with old-style figures, from the same font files as
 * app.fonts' PrimarySansLf and PrimarySerifOsf families. app.fonts holds one family per cut; here
 * each face's cuts stand in one family, so a style's weight and italic pick the cut.
 */
package app.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.priraro.lamarr.R

object AppFontFamilies {
    val sans: FontFamily = FontFamily(
        Font(R.font.sans_lf_regular, FontWeight.Normal),
        Font(R.font.sans_lf_regular_italic, FontWeight.Normal, FontStyle.Italic),
        Font(R.font.sans_lf_medium, FontWeight.Medium),
        Font(R.font.sans_lf_medium_italic, FontWeight.Medium, FontStyle.Italic),
        Font(R.font.sans_lf_semi_bold, FontWeight.SemiBold),
        Font(R.font.sans_lf_semi_bold_italic, FontWeight.SemiBold, FontStyle.Italic),
        Font(R.font.sans_lf_bold, FontWeight.Bold),
        Font(R.font.sans_lf_bold_italic, FontWeight.Bold, FontStyle.Italic),
        Font(R.font.sans_lf_extra_bold, FontWeight.ExtraBold),
        Font(R.font.sans_lf_extra_bold_italic, FontWeight.ExtraBold, FontStyle.Italic),
    )

    val serif: FontFamily = FontFamily(
        Font(R.font.serif_osf_regular, FontWeight.Normal),
        Font(R.font.serif_osf_regular_italic, FontWeight.Normal, FontStyle.Italic),
        Font(R.font.serif_osf_bold, FontWeight.Bold),
        Font(R.font.serif_osf_bold_italic, FontWeight.Bold, FontStyle.Italic),
    )
}
