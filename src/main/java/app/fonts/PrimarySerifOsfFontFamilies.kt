package app.fonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.priraro.lamarr.R

/**
 * One font family for each cut of the primary serif face with old-style figures. The app ships
 * its regular and bold files, upright and italic: the light cut loads the regular file at light
 * weight, the medium cuts and the light italic use the regular files, and the cuts from semi-bold
 * up use the bold files.
 */
object PrimarySerifOsfFontFamilies {
    private val regularFont = Font(R.font.serif_osf_regular, FontWeight.Normal)
    private val regularItalicFont = Font(R.font.serif_osf_regular_italic, FontWeight.Normal)
    private val boldFont = Font(R.font.serif_osf_bold, FontWeight.Bold)
    private val boldItalicFont = Font(R.font.serif_osf_bold_italic, FontWeight.Bold)

    val regular: FontFamily = FontFamily(regularFont)

    val regularItalic: FontFamily = FontFamily(regularItalicFont)

    val bold: FontFamily = FontFamily(boldFont)

    val boldItalic: FontFamily = FontFamily(boldItalicFont)

    val light: FontFamily = FontFamily(Font(R.font.serif_osf_regular, FontWeight.Light))

    val lightItalic: FontFamily = FontFamily(regularItalicFont)

    val medium: FontFamily = FontFamily(regularFont)

    val mediumItalic: FontFamily = FontFamily(regularItalicFont)

    val semiBold: FontFamily = FontFamily(boldFont)

    val semiBoldItalic: FontFamily = FontFamily(boldItalicFont)

    val extraBold: FontFamily = FontFamily(boldFont)

    val extraBoldItalic: FontFamily = FontFamily(boldItalicFont)

    val black: FontFamily = FontFamily(boldFont)

    val blackItalic: FontFamily = FontFamily(boldItalicFont)
}
