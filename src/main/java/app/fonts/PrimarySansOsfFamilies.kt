package app.fonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.priraro.lamarr.R

/**
 * One font family for each cut of the primary sans, old-style figures face, each one loading the
 * app's font file of that cut at its weight.
 */
object PrimarySansOsfFamilies {
    val lightFamily: FontFamily = FontFamily(Font(R.font.sans_osf_light, FontWeight.Light))

    val lightItalicFamily: FontFamily = FontFamily(Font(R.font.sans_osf_light_italic, FontWeight.Light))

    val regularFamily: FontFamily = FontFamily(Font(R.font.sans_osf_regular, FontWeight.Normal))

    val regularItalicFamily: FontFamily = FontFamily(Font(R.font.sans_osf_regular_italic, FontWeight.Normal))

    val semiBoldFamily: FontFamily = FontFamily(Font(R.font.sans_osf_semi_bold, FontWeight.SemiBold))

    val semiBoldItalicFamily: FontFamily = FontFamily(Font(R.font.sans_osf_semi_bold_italic, FontWeight.SemiBold))

    val boldFamily: FontFamily = FontFamily(Font(R.font.sans_osf_bold, FontWeight.Bold))

    val boldItalicFamily: FontFamily = FontFamily(Font(R.font.sans_osf_bold_italic, FontWeight.Bold))

    val extraBoldFamily: FontFamily = FontFamily(Font(R.font.sans_osf_extra_bold, FontWeight.ExtraBold))

    val extraBoldItalicFamily: FontFamily = FontFamily(Font(R.font.sans_osf_extra_bold_italic, FontWeight.ExtraBold))
}
