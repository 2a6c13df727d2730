package locals

import androidx.compose.runtime.staticCompositionLocalOf
import app.video2.ComponentControllerProvider

/**
 * The screen's controller provider for the components under it (an article page's interscroller
 * slots), which the screen provides; null where no screen provides one.
 */
val LocalComponentIndex = staticCompositionLocalOf<ComponentControllerProvider?> { null }
