package app.fonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.priraro.lamarr.R

/**
 * One font family for each cut of the primary serif, lining figures face, each one loading the
 * app's font file of that cut at its weight. The semi-bold cut loads the medium file, as the app's
 * font set has no semi-bold serif.
 */
object PrimarySerifLfFamilies {
    val regularFamily: FontFamily = FontFamily(Font(R.font.serif_lf_regular, FontWeight.Normal))

    val regularItalicFamily: FontFamily = FontFamily(Font(R.font.serif_lf_regular_italic, FontWeight.Normal))

    val mediumFamily: FontFamily = FontFamily(Font(R.font.serif_lf_medium, FontWeight.Medium))

    val mediumItalicFamily: FontFamily = FontFamily(Font(R.font.serif_lf_medium_italic, FontWeight.Medium))

    val semiBoldFamily: FontFamily = FontFamily(Font(R.font.serif_lf_medium, FontWeight.SemiBold))

    val boldFamily: FontFamily = FontFamily(Font(R.font.serif_lf_bold, FontWeight.Bold))

    val boldItalicFamily: FontFamily = FontFamily(Font(R.font.serif_lf_bold_italic, FontWeight.Bold))
}
