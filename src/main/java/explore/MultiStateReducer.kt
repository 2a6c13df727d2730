/*
 * Each instance stores up to three untyped values and one flag, and invoke casts these and its
 * argument to whatever types its branch expects. Branches 0, 2 and 4 and the default each return a
 * copied state (Explore menu, video player, downloads, topic). Branches 1, 3 and 5 act on their
 * argument and return Unit. Pairing a discriminator with the wrong argument or stored values fails
 * with ClassCastException.
 */
package explore

import app.contextmenu.CalendarIconClickHandler
import app.podcast.ui.EpisodeUiModel
import marker.ContentType
import app.playback.PlayerType
import menu.MenuGroups
import app.dispatch27.VideoPlayer
import app.player2.VideoPlayerUiState
import app.scrollstate.ForYouDownloadsUiState
import app.snackbar.SnackBarState
import topic.ui.TopicUiModel
import app.topic2.Success
import app.topic2.TopicState
import tracks.VideoTrack
import java.io.Serializable

// Several state reducers and semantics blocks; _discriminator selects the one that runs.
class MultiStateReducer(
    private val _discriminator: Int,
    private val _state0: Any?,
    private val _state1: Any?,
    private val _state2: Any?,
    private val _state3: Boolean,
) : (Any?) -> Any? {
    /**
     * Takes the discriminator last; the stored values keep the primary constructor's order.
     */
    constructor(
        state0: Serializable?,
        state1: Any?,
        state2: Any?,
        state3: Boolean,
        discriminator: Int,
    ) : this(discriminator, state0, state1, state2, state3)
    /**
     * Lists state3 before state2, but both reach the primary constructor in its own order.
     */
    constructor(
        state0: Any?,
        state1: Serializable?,
        state3: Boolean,
        state2: Any?,
        discriminator: Int,
    ) : this(discriminator, state0, state1, state2, state3)
    /**
     * Always builds branch 2, the video player state copy.
     */
    constructor(
        state3: Boolean,
        state0: VideoPlayer?,
        state1: VideoTrack?,
        state2: PlayerType?,
    ) : this(2, state0, state1, state2, state3)

    override fun invoke(p1: Any?): Any {
        when (_discriminator) {
            0 -> {
                var state = p1 as ExploreState
                // A non-null _state0 while groups are already loaded keeps those groups and only
                // clears the refetch flag.
                if (_state0 != null && state.menuGroupsState is MenuGroupsSuccess) {
                    state = state.copy(refetchingMenu = false)
                } else {
                    // _state1 must be a Result. Success with groups wraps them, and success with
                    // null groups returns MenuGroupsNone at once. Failure gives Loading when the
                    // flag is set and None otherwise.
                    val changedState = if ((_state1 as Result<*>).isSuccess) {
                        MenuGroupsSuccess(_state2 as MenuGroups? ?: return state.copy(menuGroupsState = MenuGroupsNone, refetchingMenu = false))
                    } else {
                        if (_state3) MenuGroupsLoading else MenuGroupsNone
                    }
                    // Every path through this branch clears refetchingMenu.
                    state = state.copy(menuGroupsState = changedState, refetchingMenu = false)
                }

                return state
            }
            1 -> {
                p1 as rn.j0_2
                val condition = _state0 as () -> Boolean
                val crossfade = _state1 as ym.k0_2?
                val mirror = _state2 as ym.w?
                p1.a()
                val target = p1.a
                // When the condition is false, only the a() call above has run.
                if (!condition()) return Unit
                // Both paths make the same Z call; the flag only adds the preceding t call on l's
                // a_3 inside try/finally.
                if (_state3) {
                    val k = target.w0()
                    val l = target.b
                    val f = apm.flow.G()
                    apm.flow.C().p()
                    try {
                        val mat = l.a_3 as w5.b_2
                        mat.t(-1f, 1f, k)
                        an.e_2.Z(p1, crossfade, 0L, 0f, mirror, 0, 46)
                    } finally {
                        aa.a_2.A(l, f)
                    }
                } else {
                    an.e_2.Z(p1, crossfade, 0L, 0f, mirror, 0, 46)
                }

                return Unit
            }
            2 -> {
                val state = p1 as VideoPlayerUiState
                // The inverted flag sets both isClosedCaptionToggled and isFullBleed. declutter
                // gets the VideoPlayer, faceLeft the track and faceRight the player type, and
                // isDownMixedAudio is always true.
                val declutter = !_state3
                val strictSize = _state0 as VideoPlayer?
                val faceLeft = _state1 as VideoTrack?
                return state.copy(
                    declutter = strictSize, faceLeft = faceLeft, faceRight = _state2 as PlayerType?, isDownMixedAudio = true,
                    isClosedCaptionToggled = declutter, isFullBleed = declutter,
                )
            }
            3 -> {
                p1 as wn.e0_2
                val block = _state2 as () -> Unit
                val enabled = _state3
                val clickLabel = _state0 as String?
                val role = _state1 as String?
                wn.c0_2.a(p1)
                wn.b0_2.i(p1, clickLabel)
                // The click action and enabled flag are wrapped in CalendarIconClickHandler and
                // passed to e together with the role string.
                val contract = CalendarIconClickHandler(4, block, enabled)
                wn.b0_2.e(p1, role, contract)
                return Unit
            }
            4 -> {
                val state = p1 as ForYouDownloadsUiState
                // The flag, content type and two lists are passed through unchanged; the other
                // positions get false or null.
                val declutter = _state3
                val pr = _state0 as ContentType?
                val strictSize = _state1 as List<*>?
                val faceLeft = _state2 as List<*>?
                return ForYouDownloadsUiState.copy(state, pr, false, strictSize, faceLeft, false, null, declutter, null, 3778)
            }
            5 -> {
                p1 as wn.e0_2
                val function = _state2 as ((Any?) -> Any?)?
                val faceFront = _state3
                wn.b0_2.i(p1, _state0 as String?)
                // The label is set regardless, but q(p1, 0) runs only when the flag is off, the
                // episode has an article id and a function was given. Short-circuiting means
                // _state1 is cast only when the flag is false.
                if (!faceFront && (_state1 as EpisodeUiModel).articleId != null && function != null) {
                    wn.b0_2.q(p1, 0)
                }

                return Unit
            }
            else -> {
                // Any discriminator outside 0 to 5 lands here and needs a TopicUiModel in _state0.
                val model = _state0 as TopicUiModel
                val items = _state1 as ArrayList<*>?
                val snackbar = _state2 as SnackBarState?
                val state = p1 as TopicState
                val content = Success(TopicUiModel.copy(model, items, null, 959))
                // Content becomes Success of the model copied with the new items, and isLoading is
                // cleared. isUpdating comes from the flag and the snackbar from _state2.
                return state.copy(isUpdating = _state3, contentState = content, isLoading = false, snackbarState = snackbar)
            }
        }
    }
}
