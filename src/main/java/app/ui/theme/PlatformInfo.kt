/*
 * The kind of device a window is laid out for, which LiskovTheme picks from the window's width
 * size class and provides through PlatformLocals: a phone for a Compact (or unknown) width, a
 * tablet for a Medium or Expanded one.
 */
package app.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The two layouts the app has. */
sealed class Platform {
    class Phone : Platform()

    class Tablet : Platform()
}

class PlatformInfo(val platform: Platform) {
    val isTablet: Boolean get() = platform is Platform.Tablet
}

/** Outside a LiskovTheme the content is laid out as on a phone. */
val PlatformLocals: ProvidableCompositionLocal<PlatformInfo> = staticCompositionLocalOf { PlatformInfo(Platform.Phone()) }
