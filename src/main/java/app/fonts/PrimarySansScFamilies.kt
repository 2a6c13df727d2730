package app.fonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.priraro.lamarr.R

/**
 * One font family for each cut of the primary sans, small capitals face, each one loading the
 * app's font file of that cut at its weight.
 */
object PrimarySansScFamilies {
    val lightFamily: FontFamily = FontFamily(Font(R.font.sans_sc_light, FontWeight.Light))

    val lightItalicFamily: FontFamily = FontFamily(Font(R.font.sans_sc_light_italic, FontWeight.Light))

    val regularFamily: FontFamily = FontFamily(Font(R.font.sans_sc_regular, FontWeight.Normal))

    val regularItalicFamily: FontFamily = FontFamily(Font(R.font.sans_sc_regular_italic, FontWeight.Normal))

    val mediumFamily: FontFamily = FontFamily(Font(R.font.sans_sc_medium, FontWeight.Medium))

    val mediumItalicFamily: FontFamily = FontFamily(Font(R.font.sans_sc_medium_italic, FontWeight.Medium))

    val semiBoldFamily: FontFamily = FontFamily(Font(R.font.sans_sc_semi_bold, FontWeight.SemiBold))

    val semiBoldItalicFamily: FontFamily = FontFamily(Font(R.font.sans_sc_semi_bold_italic, FontWeight.SemiBold))

    val boldFamily: FontFamily = FontFamily(Font(R.font.sans_sc_bold, FontWeight.Bold))

    val boldItalicFamily: FontFamily = FontFamily(Font(R.font.sans_sc_bold_italic, FontWeight.Bold))

    val extraBoldFamily: FontFamily = FontFamily(Font(R.font.sans_sc_extra_bold, FontWeight.ExtraBold))

    val extraBoldItalicFamily: FontFamily = FontFamily(Font(R.font.sans_sc_extra_bold_italic, FontWeight.ExtraBold))
}
