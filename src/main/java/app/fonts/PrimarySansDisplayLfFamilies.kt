package app.fonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.priraro.lamarr.R

/**
 * One font family for each cut of the primary sans display, lining figures face, each one loading
 * the app's font file of that cut at its weight.
 */
object PrimarySansDisplayLfFamilies {
    val extraBoldFamily: FontFamily = FontFamily(Font(R.font.sans_display_lf_extra_bold, FontWeight.ExtraBold))
}
