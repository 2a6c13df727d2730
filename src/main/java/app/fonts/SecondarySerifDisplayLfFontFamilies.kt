package app.fonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.priraro.lamarr.R

/** One font family for each cut of the secondary serif display face with lining figures. */
object SecondarySerifDisplayLfFontFamilies {
    val regular: FontFamily = FontFamily(Font(R.font.serif_display_lf_regular, FontWeight.Normal))

    val regularItalic: FontFamily = FontFamily(Font(R.font.serif_display_lf_regular_italic, FontWeight.Normal))

    val medium: FontFamily = FontFamily(Font(R.font.serif_display_medium, FontWeight.Medium))

    val mediumItalic: FontFamily = FontFamily(Font(R.font.serif_display_medium_italic, FontWeight.Medium))
}
