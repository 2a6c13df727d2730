package app.fonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.priraro.lamarr.R

/**
 * One font family for each cut of the secondary 1843 display face, lining figures face, each one
 * loading the app's font file of that cut at its weight.
 */
object Secondary1843LfFamilies {
    val boldFamily: FontFamily = FontFamily(Font(R.font.sunday_clarendon_lf_bold, FontWeight.Bold))
}
