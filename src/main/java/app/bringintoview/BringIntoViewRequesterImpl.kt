/*
 * Tracks registered requester nodes, and bringIntoView passes the same bounds to
 * bringIntoViewAncestor for each node, one after another.
 */
package app.bringintoview

import androidx.compose.runtime.collection.mutableVectorOf
import common.bringIntoViewAncestor
import geometry.Bounds

class BringIntoViewRequesterImpl : BringIntoViewRequester {

    val requesters = mutableVectorOf<BringIntoViewRequesterNode>()

    suspend fun bringIntoView(bounds: Bounds) {
        requesters.forEach { requester ->
            requester.bringIntoViewAncestor { bounds }
        }
    }
}
