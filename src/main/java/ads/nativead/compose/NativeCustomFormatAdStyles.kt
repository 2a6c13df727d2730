/*
 * Resolves a banner style for the system theme, substituting each non-null dark color.
 */
package ads.nativead.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun NativeCustomFormatAdBannerStyle.forCurrentTheme(): NativeCustomFormatAdBannerStyle {
    val isDarkTheme = isSystemInDarkTheme()
    // Recomputed only when the style or the theme flag changes.
    return remember(this, isDarkTheme) {
        if (!isDarkTheme) {
            this
        } else {
            // Each dark color is optional, and a null one keeps the light value, so setting only
            // backgroundColorDark changes just the background.
            copy(
                backgroundColor = backgroundColorDark ?: backgroundColor,
                textColor = textColorDark ?: textColor,
                dividerColor = dividerColorDark ?: dividerColor,
                placeholderColor = placeholderColorDark ?: placeholderColor,
                verticalDividerColor = verticalDividerColorDark ?: verticalDividerColor,
            )
        }
    }
}
