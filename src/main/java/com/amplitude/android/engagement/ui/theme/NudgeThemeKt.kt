@file:JvmName("NudgeThemeKt")

package com.amplitude.android.engagement.ui.theme

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.view.ViewGroup
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Creates a CompositionLocal containing the theme.
 */
val LocalNudgeTheme: ProvidableCompositionLocal<Theme> = staticCompositionLocalOf { nudgeThemeLocalDefault }

/**
 * Nudge theme object providing access to the appropriate theme. If a theme is not explicitly
 * provided, then it will default to using the light or dark theme based on [darkTheme].
 */
@Composable
fun NudgeTheme(
    theme: Theme? = null,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // An explicit theme always wins; darkTheme only chooses between the built-in light and dark
    // themes.
    val theme = theme ?: if (darkTheme) Theme.dark else Theme.light
    CompositionLocalProvider(
        LocalNudgeTheme provides theme,
        content = content
    )
}

/**
 * Fraction of the screen height used when the insets cannot be determined.
 */
const val FALLBACK_MAX_HEIGHT_RATIO = 0.95f

/**
 * Helper property returning the theme mode of the Activity's configuration
 */
val Activity.deviceThemeMode: ThemeMode
    get() {
        // A null resources or configuration yields null here, which falls to the else branch and
        // so gives LIGHT.
        val nightModeFlags: Int? = this.resources?.configuration?.uiMode?.and(
            Configuration.UI_MODE_NIGHT_MASK
        )
        val themeMode = when (nightModeFlags) {
            Configuration.UI_MODE_NIGHT_YES -> ThemeMode.DARK
            // Even if night mode is set to `No`, show light theme
            Configuration.UI_MODE_NIGHT_NO -> ThemeMode.LIGHT
            // In case of `undefined`, fallback to light mode.
            Configuration.UI_MODE_NIGHT_UNDEFINED -> ThemeMode.LIGHT
            else -> ThemeMode.LIGHT
        }
        return themeMode
    }


/**
 * Calculates the safe area aware maximum height accounting for the system bars.
 * @return The maximum height in dp that should be used for content
 */
fun Activity.getSafeAreaAwareMaxHeight(): Float? {
    return safeAreaAwareMaxHeight(this)
}

/**
 * Calculates the safe area aware maximum height accounting for the system bars.
 * @param context The Activity whose content view is measured
 * @return The maximum height in dp that should be used for content, or null if [context] is null
 */
private fun safeAreaAwareMaxHeight(context: Activity?): Float? {
    // getSafeAreaAwareMaxHeight always passes a non-null receiver, so that caller never receives
    // null.
    if (context == null) return null
    // Get the screen height
    val screenHeightDp = context.resources.configuration.screenHeightDp.toFloat()
    // Despite its name, this value is in dp, and every return below stays in dp.
    val screenHeightPixels = screenHeightDp

    // For backwards compatibility, use WindowInsetsCompat
    val view: ViewGroup? = context.findViewById<ViewGroup>(android.R.id.content)

    // Only apply insets if API 30+ (R)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && view != null) {
        // Any exception while reading insets falls back to 95% of the screen, so an 800dp screen
        // yields 760dp.
        return try {
            val insetsCompat = ViewCompat.getRootWindowInsets(view)
            val insets = insetsCompat?.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )

            // Calculate safe area by subtracting top and bottom insets
            if (insets != null) {
                // Insets are in pixels while the screen height is in dp, so they are divided by
                // density; at density 2.75, a 132px bar becomes 48dp.
                val density = context.resources.displayMetrics.density
                val topInsetDp = insets.top / density
                val bottomInsetDp = insets.bottom / density

                // Apply insets to screen height
                screenHeightPixels - topInsetDp - bottomInsetDp
            } else {
                // If we can't get insets, just use 95% of screen height
                screenHeightPixels * FALLBACK_MAX_HEIGHT_RATIO
            }
        } catch (e: Exception) {
            // Fallback to 0.95 ratio of screen height in case of any error
            screenHeightPixels * FALLBACK_MAX_HEIGHT_RATIO
        }
    } else {
        // For older Android versions or without a content view, just use 95% of screen height
        return screenHeightPixels * FALLBACK_MAX_HEIGHT_RATIO
    }
}
