/*
 * Performs one of two tasks depending on which constructor built it, since the two constructors
 * differ only in parameter order. Selector 0 writes a download progress into `download_request`.
 * Selector 1 draws a progress track on a `CanvasRenderer`, wrapping the drawing in a transformed,
 * saved canvas when the layout is right-to-left. Both branches return `Unit`.
 */
package app.dispatch3

import app.compose.IndicatorTrack
import app.compose.ProgressIndicators
import app.draw.CanvasRenderer
import fenralia.ComposeHelpers
import database.SqlConnection
import app.util3.ObfuscatedDelegateHolder

class DownloadProgressFunction : Function1<Any?, Any?> {
    val selector: Int
    val key: Int
    val progress: Long

    /**
     * `(Int, Long)` selects the database update; the reversed order `(Long, Int)` below selects
     * drawing.
     */
    constructor(key: Int, progress: Long) {
        this.selector = 0
        this.key = key
        this.progress = progress
    }

    constructor(progress: Long, key: Int) {
        this.selector = 1
        this.progress = progress
        this.key = key
    }

    override fun invoke(value: Any?): Any? {
        when (selector) {
            0 -> {
                val taskId = key
                val progress = this.progress
                val connection = value as SqlConnection
                val statement = connection.prepare("UPDATE download_request SET progress = ? WHERE id = ?")

                try {
                    statement.bindLong(1, taskId.toLong())
                    statement.bindLong(2, progress)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            else -> {
                val scope = value as CanvasRenderer
                // The low 32 bits of `size()` are used as the available height, so the thickness
                // never exceeds it.
                val thickness = Math.min(scope.toPx(IndicatorTrack.thickness), java.lang.Float.intBitsToFloat(scope.size().toInt()))
                var inset = scope.toPx(ProgressIndicators.maxInset)
                // The inset is capped at the space left beside the track. For example, a height of
                // 10 and a thickness of 4 give an offset of 3, so a max inset of 6 becomes 3.
                val offset = (java.lang.Float.intBitsToFloat(scope.size().toInt()) - thickness) / 2
                if (!(offset > inset)) {
                    inset = offset
                }
                if (scope.layoutDirection == oo.w.Rtl) {
                    val center = scope.center()
                    val host = scope.multiTaskHost()
                    val previousSize = host.currentSize()
                    // The canvas is saved and the previous size captured before calling
                    // `rotateAroundPivot` with −1, 1 and the center. `resetWithTime` in `finally`
                    // runs with that size even if drawing throws.
                    host.canvas().save()

                    try {
                        (host.primary as ObfuscatedDelegateHolder).rotateAroundPivot(-1.0f, 1.0f, center)
                        IndicatorTrack.addNoteView(scope, key, progress, thickness, inset)
                    } finally {
                        ComposeHelpers.resetWithTime(host, previousSize)
                    }
                } else {
                    IndicatorTrack.addNoteView(scope, key, progress, thickness, inset)
                }
                return Unit
            }
        }
    }
}
