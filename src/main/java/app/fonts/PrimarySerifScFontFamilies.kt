package app.fonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.priraro.lamarr.R

/** One font family for each cut of the primary serif face with small capitals. */
object PrimarySerifScFontFamilies {
    val regular: FontFamily = FontFamily(Font(R.font.serif_sc_regular, FontWeight.Normal))

    val regularItalic: FontFamily = FontFamily(Font(R.font.serif_sc_regular_italic, FontWeight.Normal))

    val bold: FontFamily = FontFamily(Font(R.font.serif_sc_bold, FontWeight.Bold))

    val boldItalic: FontFamily = FontFamily(Font(R.font.serif_sc_bold_italic, FontWeight.Bold))
}
