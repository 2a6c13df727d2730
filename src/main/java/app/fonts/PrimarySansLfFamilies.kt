package app.fonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.priraro.lamarr.R

/**
 * One font family for each cut of the primary sans, lining figures face, each one loading the
 * app's font file of that cut at its weight. The app ships no light or black files: the light
 * cuts share the regular files' fonts and the black cuts the extra-bold files' fonts.
 */
object PrimarySansLfFamilies {
    private val regularFont = Font(R.font.sans_lf_regular, FontWeight.Normal)
    private val regularItalicFont = Font(R.font.sans_lf_regular_italic, FontWeight.Normal)
    private val extraBoldFont = Font(R.font.sans_lf_extra_bold, FontWeight.ExtraBold)
    private val extraBoldItalicFont = Font(R.font.sans_lf_extra_bold_italic, FontWeight.ExtraBold)

    val lightFamily: FontFamily = FontFamily(regularFont)

    val lightItalicFamily: FontFamily = FontFamily(regularItalicFont)

    val regularFamily: FontFamily = FontFamily(regularFont)

    val regularItalicFamily: FontFamily = FontFamily(regularItalicFont)

    val mediumFamily: FontFamily = FontFamily(Font(R.font.sans_lf_medium, FontWeight.Medium))

    val mediumItalicFamily: FontFamily = FontFamily(Font(R.font.sans_lf_medium_italic, FontWeight.Medium))

    val semiBoldFamily: FontFamily = FontFamily(Font(R.font.sans_lf_semi_bold, FontWeight.SemiBold))

    val semiBoldItalicFamily: FontFamily = FontFamily(Font(R.font.sans_lf_semi_bold_italic, FontWeight.SemiBold))

    val boldFamily: FontFamily = FontFamily(Font(R.font.sans_lf_bold, FontWeight.Bold))

    val boldItalicFamily: FontFamily = FontFamily(Font(R.font.sans_lf_bold_italic, FontWeight.Bold))

    val extraBoldFamily: FontFamily = FontFamily(extraBoldFont)

    val extraBoldItalicFamily: FontFamily = FontFamily(extraBoldItalicFont)

    val blackFamily: FontFamily = FontFamily(extraBoldFont)

    val blackItalicFamily: FontFamily = FontFamily(extraBoldItalicFont)
}
