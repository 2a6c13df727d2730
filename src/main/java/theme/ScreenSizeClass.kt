package theme

import android.content.res.Configuration

/**
 * The width class of the screen, by the window width breakpoints: [COMPACT] under 600 dp,
 * [MEDIUM] up to 839 dp, [EXPANDED] from 840 dp.
 */
@JvmInline
value class ScreenSizeClass(val value: Int) {
    companion object {
        val COMPACT = ScreenSizeClass(0)
        val MEDIUM = ScreenSizeClass(1)
        val EXPANDED = ScreenSizeClass(2)
    }
}

/** The width class of the screen that [configuration] describes. */
fun screenSizeClass(configuration: Configuration): ScreenSizeClass {
    val widthDp = configuration.screenWidthDp
    return when {
        widthDp < 600 -> ScreenSizeClass.COMPACT
        widthDp < 840 -> ScreenSizeClass.MEDIUM
        else -> ScreenSizeClass.EXPANDED
    }
}
