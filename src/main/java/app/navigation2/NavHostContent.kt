/*
 * Composes one animated destination for NavHost. It decides whether the target entry should still
 * be shown, then wraps the destination content with the entry's owners and saveable state.
 */
package app.navigation2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.animation.TransitionScope
import app.navigation.BackStackEntry
import app.transition.ComposeStateHolder

class NavHostContent(val transitionState: ComposeStateHolder, val entry: BackStackEntry, val saveableStateHolder: SaveableStateHolder, val keepTarget: MutableState<Boolean>, val entries: State<List<BackStackEntry>>) : (TransitionScope, BackStackEntry, Composer, Int) -> Unit {

    override fun invoke(scope: TransitionScope, target: BackStackEntry, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(820763100, changed, -1, "androidx.navigation.compose.NavHost.<anonymous> (NavHost.kt:705)")
        }
        var current: BackStackEntry? = target
        // Compares the transition's current state with this object's entry, not with the target
        // passed in.
        val isCurrentState = transitionState.currentState.value == this.entry
        // Unless the target is kept or already current, it is only shown while still among the entries
        if (!keepTarget.value && !isCurrentState) {
            // Looks up the target by equality. If it has left the entries list, current becomes
            // null and nothing is drawn.
            current = entries.value.lastOrNull { target == it }
        }
        if (current == null) {
            // Each branch uses a different replace-group key, so Compose treats showing content
            // and showing nothing as distinct groups.
            composer.startReplaceGroup(105930796)
        } else {
            composer.startReplaceGroup(-1520603531)
            // The content lambda is remembered across recompositions under a fixed key, wrapping
            // the chosen entry and scope.
            val content = rememberComposableLambda(-1263531443, true, DestinationContent(current, scope), composer, 54)
            LocalOwnersProvider(current, saveableStateHolder, content, composer, 384)
        }
        // Closes whichever group was started above. Both branches must open exactly one group.
        composer.endReplaceGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
