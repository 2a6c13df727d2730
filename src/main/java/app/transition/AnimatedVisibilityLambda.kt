/*
 * Captures the arguments of an AnimatedVisibilityImpl call and replays that call with whichever
 * composer it is invoked with.
 */
package app.transition

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import animation.AnimTransition
import androidx.compose.ui.Modifier as Modifier2

class AnimatedVisibilityLambda(
    val transition: AnimTransition,
    val content: Function1<*, *>,
    val enter: Modifier2,
    val exit: EnterExitTransitions,
    val scope: EnterExitTransition,
    val visibilityContent: Function3<*, *, *, *>,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        AnimatedVisibilityImpl(
            transition,
            content,
            enter,
            exit,
            scope,
            visibilityContent,
            composer,
            updateChangedFlags(changedFlags or 1),
        )
    }
}
