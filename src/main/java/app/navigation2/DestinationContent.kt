/*
 * Draws the content of one back stack entry's destination inside a transition scope, with Compose
 * tracing around the call.
 */
package app.navigation2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.animation.TransitionScope
import app.navigation.BackStackEntry

class DestinationContent(val entry: BackStackEntry, val scope: TransitionScope) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer is skipping, the whole body is
        // skipped.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-1263531443, changed, -1, "androidx.navigation.compose.NavHost.<anonymous>.<anonymous> (NavHost.kt:719)")
        }
        val destination = this.entry.destination
        (destination as ComposeDestination).content.invoke(this.scope, this.entry, composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
