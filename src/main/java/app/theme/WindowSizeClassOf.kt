/*
 * The window size class of a configuration, in the forms the screens call it: as a function of
 * the configuration or on it; sizeClass is its width class, which the layouts switch on.
 */
package app.theme

import android.content.res.Configuration
import androidx.compose.material3.windowsizeclass.WindowSizeClass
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
