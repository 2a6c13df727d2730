package ads.nativead.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp

/**
 * Style configuration for [NativeCustomFormatAdBanner].
 */
data class NativeCustomFormatAdBannerStyle(
    val backgroundColor: Color,
    val textColor: Color,
    val dividerColor: Color,
    val placeholderColor: Color,
    val logoWidth: Dp,
    val logoHeight: Dp,
    val verticalDividerColor: Color,
    val fontFamily: FontFamily?,
    val fontWeight: FontWeight?,
    val backgroundColorDark: Color?,
    val textColorDark: Color?,
    val dividerColorDark: Color?,
    val verticalDividerColorDark: Color?,
    val placeholderColorDark: Color?,
)
