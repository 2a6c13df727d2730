/*
 * Packs seven unrelated one-argument callbacks into one Function1: the constructors store up to
 * four captured values and a flag, and each invoke casts them back to the types its branch expects
 * before using the argument. Branches 1, 2 and 5 return new player or queue state objects, built
 * by copying the incoming state or constructed fresh. Branch 0 hands an item count, key,
 * content-type and composable item lambda to a list scope. Branch 3 writes computed floats onto a
 * layer object, and the remaining branches update shared reference holders and call helper
 * objects. A wrong kind or argument type fails with ClassCastException at the first cast.
 */
package app.videoplayer.chapters

import app.cache.holder.l_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import audio.model.AudioPlaylistInfo
import app.compose.LambdaDispatcher
import app.paywall4.PaywallType
import playback.EditQueueState
import playback.PlayerSettings
import app.player.ui.AudioPlayerViewModel
import app.player.ui.PlayerQueues
import app.player.ui.PlayerTrackState
import app.player.ui.PlayerUiState
import app.queue.QueueHeader
import app.queue.edit.QueueEditMode
import app.home.x0_2
import app.collections2.b_2
import app.feed.ui.m0_2
import app.feed.ui.x_2
import kotlin.jvm.internal.Ref
import app.compose.state.n1_2
import ou.m
import tu.d_2
import app.functional.a0_2
import xk.l0
import ym.b1_2
import ym.l1
import selection.t

/**
 * Several lambda bodies in one class; [kind] selects the body that [invoke] runs.
 */
class ActionLambda(
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val flag: Boolean,
    @JvmField val arg4: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Accepts the flag before the third captured value and forwards everything to the primary
     * constructor with the same meaning.
     */
    constructor(arg1: Any?, arg2: Any?, flag: Boolean, arg3: Any?, arg4: Any?, kind: Int) :
        this(arg1, arg2, arg3, flag, arg4, kind)

    /**
     * Fixes kind to 3 and types the four captured values as that branch later casts them.
     */
    constructor(flag: Boolean, arg1: l0, arg2: MutableState<*>, arg3: State<*>, arg4: State<*>) :
        this(arg1, arg2, arg3, flag, arg4, 3)

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val items = arg1 as b_2
                val colors = arg2 as ChaptersListColors
                val style = arg3 as a0_2
                val callback = arg4 as Function1<*, *>
                val scope = value as m0_2
                val keySelector = LambdaDispatcher(21)
                val size = items.size
                val key = l_2(1, keySelector, items)
                val contentType = ChapterContentTypeLambda(items, 0)
                // The item lambda receives items for both of its first two parameters, plus the
                // colors, flag, style and callback, so each row's content sees the same captured
                // values.
                val itemContent = composableLambdaInstance(
                    2039820996,
                    true,
                    ChapterItemContent(items, items, colors, this.flag, style, callback),
                )
                (scope as x_2).t(size, key, contentType, itemContent)
                Unit
            }
            1 -> {
                val playlistInfo = arg1 as AudioPlaylistInfo?
                val list = arg2 as List<*>
                val list1 = arg3 as List<*>
                val trackState = arg4 as PlayerTrackState
                val uiState = value as PlayerUiState
                // A known playlist's title wins; with a null playlist the current state's title is
                // kept.
                val title = playlistInfo?.title ?: uiState.title
                val queues = PlayerQueues(1, list, list1)
                // Copying keeps every other field of the incoming state, and the flag becomes
                // isLoading.
                uiState.copy(
                    isLoading = this.flag,
                    trackState = trackState,
                    title = title,
                    queues = queues,
                )
            }
            2 -> {
                val viewModel = arg1 as AudioPlayerViewModel
                val paywallType = arg2 as PaywallType
                val list = arg3 as ArrayList<*>
                val list1 = arg4 as List<*>
                val uiState = value as PlayerUiState
                // The paywall state is read from the input and written back unchanged, so on the
                // paywall side only the type is replaced.
                val paywallState = uiState.paywallState
                // Cast status and both labels are read fresh from the view model on every call, so
                // they reflect its state at update time.
                val castConnected = viewModel.isCastConnected()
                val labels = viewModel.labels
                val primaryLabel = labels.primaryLabel()
                val secondaryLabel = labels.secondaryLabel()
                uiState.copy(
                    paywallType = paywallType,
                    paywallState = paywallState,
                    chapters = list,
                    isQueueVisible = this.flag,
                    upNext = list1,
                    isCastConnected = castConnected,
                    primaryLabel = primaryLabel,
                    secondaryLabel = secondaryLabel,
                )
            }
            3 -> {
                val layerState = arg1 as l0
                val origin = arg2 as MutableState<*>
                val scale = arg3 as State<*>
                val alpha = arg4 as State<*>
                val layer = value as b1_2
                // With the flag set, the first two layer setters both follow the boolean in
                // layerState.c: 1.0 when it is true, 0.8 when it is false. Otherwise both take the
                // scale state's number. Example: flag true and c false gives 0.8 to q and to s.
                layer.q(
                    if (this.flag) {
                        if (layerState.c.value as Boolean) 1.0f else 0.8f
                    } else {
                        (scale.value as Number).toFloat()
                    }
                )
                layer.s(
                    if (this.flag) {
                        if (layerState.c.value as Boolean) 1.0f else 0.8f
                    } else {
                        (scale.value as Number).toFloat()
                    }
                )
                // This setter uses 1.0 or 0.0 instead of 0.8 when the flag is set, and otherwise
                // takes the alpha state's number.
                layer.i0(
                    if (this.flag) {
                        if (layerState.c.value as Boolean) 1.0f else 0.0f
                    } else {
                        (alpha.value as Number).toFloat()
                    }
                )
                // Applied whatever the flag is, from the origin state's current value.
                layer.w((origin.value as l1).a)
                Unit
            }
            4 -> {
                val calledRef = arg1 as Ref.BooleanRef
                val resultRef = arg2 as Ref.BooleanRef
                val handler = arg3 as d_2
                val savedState = arg4 as ArrayDeque<*>
                val entry = value as m
                // Both references are set before the handler runs, so code holding them sees true
                // even if the handler then throws.
                calledRef.element = true
                resultRef.element = true
                handler.p(entry, this.flag, savedState)
                Unit
            }
            5 -> {
                val list = arg1 as List<*>
                val header = arg2 as QueueHeader
                val settings = arg3 as PlayerSettings
                val editMode = arg4 as QueueEditMode
                val isAutoPlay = settings.isAutoPlay
                // Builds a fresh queue state on each call; the fourth argument is always false and
                // the last always null, and auto-play comes from the current settings.
                EditQueueState(list, header, this.flag, false, isAutoPlay, editMode, null)
            }
            else -> {
                val anchorRef = arg1 as Ref.LongRef
                val manager = arg2 as t
                val fieldValue = arg3 as n1_2
                val resetRef = arg4 as Ref.LongRef
                // The anchor is written into the shared reference before it is passed on, so other
                // holders of anchorRef see the same value. Afterwards resetRef is zeroed and the
                // manager's y is set to -1.
                anchorRef.element = x0_2.a(manager.t(this.flag))
                manager.G(fieldValue, anchorRef.element)
                resetRef.element = 0L
                manager.y = -1
                Unit
            }
        }
    }
}
