/*
 * Maps an integer kind to a freshly built value, such as a font style family, an empty map, a
 * progress indicator type or a state holder. Each invoke builds a new instance.
 */
package app.insider.factories

import app.fonts.PrimarySansDisplayLfStyles
import app.fonts.PrimarySansLfStyles
import app.fonts.PrimarySansOsfStyles
import app.fonts.PrimarySansScStyles
import app.fonts.PrimarySerifLfStyles
import app.fonts.PrimarySerifOsfFamily
import app.fonts.PrimarySerifScFamily
import app.fonts.Secondary1843LfStyles
import app.fonts.Secondary1843OsfStyles
import app.fonts.SecondarySerifDisplayLfFamily
import androidx.compose.runtime.mutableStateOf
import app.progress.ProgressIndicatorType

class IndexedProvider(val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // These kinds, and every unlisted kind including negatives and values above 28, yield
            // Unit rather than null.
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9 -> Unit
            10 -> PrimarySerifOsfFamily()
            11 -> PrimarySerifScFamily()
            12 -> PrimarySerifLfStyles()
            13 -> PrimarySansOsfStyles()
            14 -> PrimarySansScStyles()
            15 -> PrimarySansLfStyles()
            16 -> Secondary1843OsfStyles()
            17 -> Secondary1843LfStyles()
            18 -> SecondarySerifDisplayLfFamily()
            19 -> PrimarySansDisplayLfStyles()
            // A new empty map is created on each call, so callers never share it.
            20 -> LinkedHashMap<Any, Any>()
            21, 22, 23 -> Unit
            24 -> ProgressIndicatorType.PRIMARY
            25, 26, 27 -> Unit
            // Each call gives a new mutable state starting at null. For example, kind 28 invoked
            // twice yields two independent holders.
            28 -> mutableStateOf(null)
            else -> Unit
        }
    }

}
