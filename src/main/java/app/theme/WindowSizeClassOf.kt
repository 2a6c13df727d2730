/*
 * The window size class of a configuration, in the forms the screens call it: as a function of
 * the configuration or on it; sizeClass is its width class, which the layouts switch on.
 */
package app.theme

import android.content.res.Configuration
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import theme.windowSizeClassFrom

fun windowSizeClassOf(configuration: Configuration): WindowSizeClass = windowSizeClassFrom(configuration)

@JvmName("windowSizeClassOfReceiver")
fun Configuration.windowSizeClassOf(): WindowSizeClass = windowSizeClassFrom(this)

val WindowSizeClass.sizeClass: WindowWidthSizeClass get() = widthSizeClass

/** The width class as the layouts number it: 0 compact, 1 medium, 2 expanded. */
val WindowSizeClass.widthClass: Int
    get() = when (widthSizeClass) {
        WindowWidthSizeClass.Compact -> 0
        WindowWidthSizeClass.Medium -> 1
        else -> 2
    }

/** The same numbering of a width class alone. */
val WindowWidthSizeClass.widthClass: Int
    get() = when (this) {
        WindowWidthSizeClass.Compact -> 0
        WindowWidthSizeClass.Medium -> 1
        else -> 2
    }

/**
 * The orientation (Configuration.ORIENTATION_*) that a size class stands for: landscape when its
 * width class is above its height class (a phone on its side: expanded width, compact height),
 * else portrait.
 */
val WindowSizeClass.orientation: Int
    get() {
        val heightClass = when (heightSizeClass) {
            WindowHeightSizeClass.Compact -> 0
            WindowHeightSizeClass.Medium -> 1
            else -> 2
        }
        return if (widthClass > heightClass) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT
    }
