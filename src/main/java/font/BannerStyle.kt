package font

import androidx.compose.ui.text.font.FontWeight

/** The weights a banner's title takes (BannerInfo's titleFont): Accent, a call to act, in bold. */
object BannerStyle {
    val Accent: FontWeight = FontWeight.Bold
}
