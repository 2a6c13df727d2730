/*
 * Routes fling velocities to the parent of the node that is currently attached and supplies that
 * node's coroutine scope. NestedScrollElement.update sets parent and scopeProvider. A missing node
 * at any step yields a zero packed velocity.
 */
package app.nestedscroll

import kotlinx.coroutines.CoroutineScope
import app.density.Velocity2

internal class NestedScrollCoordinator {
    var parent: NestedScrollNode? = null
    var fallback: NestedScrollNode? = null
    /**
     * Until a node attaches, kind 0 reads the coroutineScope field below.
     */
    var scopeProvider: () -> Any? = DispatchLambda(this, 0)
    var coroutineScope: CoroutineScope? = null

    // Uses the fallback node when the attached node has no parent node.
    suspend fun dispatchPostFling(consumed: Velocity2, available: Velocity2): Velocity2 {
        // findParentNode is evaluated again in the else branch rather than reused.
        val packedValue = if (parent?.findParentNode() == null) {
            fallback?.onPostFling(consumed, available)?.packedValue ?: 0L
        } else {
            parent?.findParentNode()?.onPostFling(consumed, available)?.packedValue ?: 0L
        }
        return Velocity2(packedValue)
    }

    suspend fun dispatchPreFling(available: Velocity2): Velocity2 {
        val parentNode = parent?.findParentNode()
        // A null parent or no answering node gives Velocity2(0L).
        val packedValue = parentNode?.onPreFling(available)?.packedValue ?: 0L
        return Velocity2(packedValue)
    }

    fun requireCoroutineScope(): CoroutineScope {
        return scopeProvider() as CoroutineScope?
            ?: error("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
    }
}
