/*
 * Holds an owner and an aux value of unchecked types and casts them inside two suspend entry
 * points. reportTimed runs an ApiService call on the controller's dispatcher and loads cues only
 * after that returns. reportAd runs adEventBlock inside a coroutineScope.
 */
package app.playback2

import ads.adEventBlock
import app.sync2.y1
import cues.CueLoader
import el.o_2
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import xm.d_2
import selection.t

class ReportLambda(
    private val variant: Int,
    private val owner: Any?,
    private val aux: Any?,
) {
    suspend fun reportTimed(timestampMs: Long, payload: String) {
        val controller = owner as PlaybackController
        withContext(controller.dispatcher) {
            ApiService(controller, payload, timestampMs).invoke()
        }
        (aux as CueLoader).loadCues()
    }

    suspend fun reportAd(scope: y1, colorState: d_2) {
        val timestampMs = colorState.a
        // A null owner ends the call, while a non-null owner of another type makes the cast throw.
        val source = owner as o_2? ?: return
        coroutineScope {
            adEventBlock(scope, aux as t, timestampMs, source).invoke()
        }
    }
}
