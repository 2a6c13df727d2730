/*
 * Builds the app's Compose theme and the window-size helpers around it. LiskovTheme picks the
 * colour tokens from the dark flag and an optional ThemeVariant, and text sizes from the window
 * size class. It publishes them, with the dimension and shape tokens, through
 * CompositionLocalProvider, then sets a default text style for the content.
 * loadLocalWindowSizeClass and findActivity supply the default size class from the hosting
 * Activity. computeWindowSizeClass instead derives one from the Configuration's dp size, and the
 * preview wrapper and both width helpers use that.
 */
@file:OptIn(ExperimentalMaterial3WindowSizeClassApi::class)

package app.ui.theme

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * Everything the content reads through these locals is decided here, so a caller only chooses the
 * dark flag, an optional size class or a variant. When the default loadLocalWindowSizeClass()
 * finds no Activity, windowSizeClass is null, and the phone sizes are used.
 */
@Composable
fun LiskovTheme(
    isDarkTheme: Boolean = isSystemInDarkTheme(),
    windowSizeClass: WindowSizeClass? = loadLocalWindowSizeClass(),
    variant: ThemeVariant? = null,
    content: @Composable () -> Unit
) {
    // A non-null variant (the Insider look) outranks isDarkTheme and always takes the dark set.
    val colorTokens = ColorTokens(isDark = variant != null || isDarkTheme)

    // Text grows a little on wider windows; a null size class counts as Compact.
    val textScale = when (windowSizeClass?.widthSizeClass) {
        WindowWidthSizeClass.Medium -> 1.1f
        WindowWidthSizeClass.Expanded -> 1.2f
        else -> 1f
    }

    CompositionLocalProvider(
        LocalColorTokens provides colorTokens,
        LocalDimenTokens provides DimenTokens(),
        LocalTextSizeTokens provides TextSizeTokens(factor = textScale),
        LocalShapeTokens provides ShapeTokens()
    ) {
        // Sits inside the provider block, so content sees every local above along with the default
        // text style.
        ProvideTextStyle(AppTypography.defaultTextStyle, content)
    }
}

/**
 * In inspection mode the size class comes from the Configuration's screen dp. Otherwise
 * LiskovTheme's Activity-based default is used. The dark flag and errorInfo keep their defaults in
 * both cases.
 */
@Composable
fun LiskovThemePreview(
    content: @Composable () -> Unit
) {
    val isInspectionMode = LocalInspectionMode.current
    if (isInspectionMode) {
        val configuration = LocalConfiguration.current
        val screenWidthDp = configuration.screenWidthDp
        val screenHeightDp = configuration.screenHeightDp

        val dpSize = DpSize(screenWidthDp.dp, screenHeightDp.dp)
        // Same steps as computeWindowSizeClass. For example, a 411×891 dp configuration is
        // classified as a 411 dp by 891 dp size.
        val windowSizeClass = WindowSizeClass.calculateFromSize(dpSize)

        LiskovTheme(
            windowSizeClass = windowSizeClass,
            content = content
        )
    } else {
        LiskovTheme(
            content = content
        )
    }
}

/**
 * Never returns null, unlike loadLocalWindowSizeClass, because it needs only the Configuration and
 * no Activity.
 */
fun computeWindowSizeClass(configuration: Configuration): WindowSizeClass {
    val screenWidthDp = configuration.screenWidthDp
    val screenHeightDp = configuration.screenHeightDp

    val dpSize = DpSize(screenWidthDp.dp, screenHeightDp.dp)
    val windowSizeClass = WindowSizeClass.calculateFromSize(dpSize)

    return windowSizeClass
}

/**
 * Walks the baseContext chain of wrappers, returning the first Activity it meets. Returns null
 * once it reaches a context that is not a ContextWrapper.
 */
fun Context.findActivity(): Activity? {
    var currentContext: Context = this

    while (currentContext is ContextWrapper) {
        // The Activity check must come before unwrapping, because an Activity is itself a
        // ContextWrapper. Unwrapping first would step past it.
        if (currentContext is Activity) {
            return currentContext
        }
        currentContext = currentContext.baseContext
    }

    return null
}

/**
 * Returns a cap in dp units: 500 for Medium and 600 for Expanded. Any other class gets the full
 * screen width, so a Compact screen 360 dp wide returns 360f.
 */
@Composable
fun calculateMaxScreenWidth(): Float {
    val configuration = LocalConfiguration.current
    val windowSizeClass = computeWindowSizeClass(configuration = configuration)

    val sizeClass = windowSizeClass.widthSizeClass
    // On Medium and Expanded the cap does not depend on the actual screen width.
    val maxWidth = when (sizeClass) {
        WindowWidthSizeClass.Medium -> 500f
        WindowWidthSizeClass.Expanded -> 600f
        else -> configuration.screenWidthDp.toFloat()
    }

    return maxWidth
}

// Fraction of the screen width given to content
@Composable
fun getScreenContentWidth(): Float {
    // Returns a fraction, not a dp value. The caller multiplies it by the available width.
    val configuration = LocalConfiguration.current
    val windowSizeClass = computeWindowSizeClass(configuration = configuration)
    val sizeClass = windowSizeClass.widthSizeClass

    // 0.8333333 is 5/6 and 0.6666667 is 2/3. A Medium screen 700 dp wide therefore gives about 583
    // dp of content, and Compact keeps the full width.
    val widthFraction = when (sizeClass) {
        WindowWidthSizeClass.Medium -> 0.8333333f
        WindowWidthSizeClass.Expanded -> 0.6666667f
        else -> 1.0f
    }

    return widthFraction
}

/**
 * Used as LiskovTheme's default argument. It reads LocalContext, so it only works inside
 * composition.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun loadLocalWindowSizeClass(): WindowSizeClass? {
    val context = LocalContext.current
    val activity = context.findActivity()

    // calculateWindowSizeClass needs an Activity. With no Activity in the context chain, this
    // returns null instead of a size class.
    return if (activity != null) {
        calculateWindowSizeClass(activity)
    } else {
        null
    }
}
