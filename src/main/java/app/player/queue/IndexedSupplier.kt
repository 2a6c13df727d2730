/*
 * Produces a value chosen by a fixed integer selector, so one class can serve as many different
 * zero-argument factories. The font-style indexes build a fresh instance on every call, index 16
 * returns the ContentStyle.PRIMARY constant, and index 20 creates a new mutable Compose state
 * holding null each time.
 */
package app.player.queue

import androidx.compose.runtime.mutableStateOf
import app.init.Initializer
import app.fonts.PrimarySansDisplayLf as PrimarySansDisplayLfStyles
import app.fonts.PrimarySansLf as PrimarySansLfStyles
import app.fonts.PrimarySansOsf as PrimarySansOsfStyles
import app.fonts.PrimarySansSc as PrimarySansScStyles
import app.fonts.PrimarySerifLf as PrimarySerifLfStyles
import app.fonts.PrimarySerifOsf as PrimarySerifOsfFamily
import app.fonts.PrimarySerifSc as PrimarySerifScFamily
import app.fonts.Secondary1843Lf as Secondary1843LfStyles
import app.fonts.Secondary1843Osf as Secondary1843OsfStyles
import app.fonts.SecondarySerifDisplayLf as SecondarySerifDisplayLfFamily
import ui.progress.ContentStyle

/**
 * Supplies the value selected by [index]; indexes without a value of their own yield [Unit].
 */
class IndexedSupplier(val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (this.index) {
            // Index 2 yields null rather than Unit, so a caller can tell it apart from the
            // unlisted indexes.
            2 -> null
            3 -> PrimarySerifOsfFamily()
            4 -> PrimarySerifScFamily()
            5 -> PrimarySerifLfStyles()
            6 -> PrimarySansOsfStyles()
            7 -> PrimarySansScStyles()
            8 -> PrimarySansLfStyles()
            9 -> Secondary1843OsfStyles()
            10 -> Secondary1843LfStyles()
            11 -> SecondarySerifDisplayLfFamily()
            12 -> PrimarySansDisplayLfStyles()
            16 -> ContentStyle.PRIMARY
            // Each call returns a distinct state holder, so two calls never share state.
            20 -> mutableStateOf(null)
            27 -> {
                // Referencing the object loads and initialises it; the result itself is null.
                Initializer
                null
            }
            else -> Unit
        }
    }
}
