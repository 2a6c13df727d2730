/*
 * Reducer object whose kind selects the state type that invoke casts its argument to; the two
 * flags fill fields of an updated copy, except kind 2, which may hide a semantics scope and
 * returns Unit.
 */
package app.video.ui

import app.coroutine4.ControllerState
import explore.ListItemState
import semantics.SemanticsHelper
import semantics.SemanticsScope
import videohome.VideoHomeUiState

class PlayerStateUpdate (

    private val kind: Int,
    private val enabled: Boolean,
    private val expanded: Boolean,

) : Function1<Any, Any> {

    override fun invoke(p1: Any): Any =
        when (kind) {
            0 -> (p1 as VerticalVideoPlayerUiState).copy(isPlaying = enabled.not(), focusNext = expanded)
            1 -> (p1 as VideoHomeUiState).copy(isPlayEnabled = enabled.not(), isPlayGlobalLaunchEnabled = expanded)
            // The scope is hidden only when both flags are false; otherwise it is left unchanged.
            2 -> Unit.also { val scope = p1 as SemanticsScope; if (!enabled && !expanded) SemanticsHelper.setHidden(scope) }
            3 -> (p1 as ListItemState).copy(isSelected = enabled && !expanded)
            else -> (p1 as ControllerState).let { it.copy(isEnabled = enabled, style = it.style.copy(expanded)) }
        }

}
