/*
 * Runs one of two suspend blocks, chosen by mode, as a five-argument function. invoke casts its
 * arguments, copies them into a fresh instance's first, second, items and keys, and calls
 * invokeSuspend on it. Mode 0 asks the PodcastsFeedViewModel to build sections from items and
 * keys, then merges bookmark state and the first list into the result. Mode 1 passes items, keys,
 * builder, request and body to StateGroup.convert. label records whether the single suspension
 * point has been passed, so a resumed call goes straight to the tail.
 */
package app.continuelistening

import app.playback2.EpisodeMappers
import app.utils.MiscUtilsKt
import bookmarks.EpisodeBookmarkState
import callbacks.ClientPluginBuilder
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.Continuation
import coroutines.SuspendLambda
import app.common2.AppUtils
import plugins.StateGroup
import session.state.RequestBuilder
import kotlin.Function5
import kotlin.Unit

class PlaybackLambda : SuspendLambda, Function5<Any?, Any?, Any?, Any?, Any?, Any?> {
    /**
     * Holds 0 before the inner call and 1 after it; any other value makes invokeSuspend throw.
     */
    var label: Int = 0
    var first: Any? = null
    var second: Any? = null
    var items: List<Any?>? = null
    var keys: Any? = null
    // Selects which of the two suspend blocks this instance runs.
    val mode: Int
    val context: Any?

    constructor(continuation: Continuation<Any?>?, items: List<Any?>?, keys: Set<Any?>?, context: ClientPluginBuilder?) : super(5, continuation) {
        this.mode = 1
        this.items = items
        this.keys = keys
        this.context = context
    }

    constructor(podcastsFeedViewModel: PodcastsFeedViewModel, continuation: Continuation<Any?>?) : super(5, continuation) {
        this.mode = 0
        this.context = podcastsFeedViewModel
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? {
        when (mode) {
            0 -> {
                val list = p1 as List<*>
                val bookmarkState = p2 as EpisodeBookmarkState
                val list1 = p3 as List<*>
                val s = p4 as String
                val continuation = p5 as Continuation<Any?>
                // A new instance per call leaves this one's fields untouched, so the same lambda
                // can be invoked many times; p1 goes to items, p2 to second, p3 to first and p4 to
                // keys.
                val copy = PlaybackLambda(context as PodcastsFeedViewModel, continuation)
                copy.items = list as List<Any?>
                copy.second = bookmarkState
                copy.first = list1
                copy.keys = s
                return copy.invokeSuspend(Unit)
            }
            else -> {
                // p1 and p4 are not used here; items, keys and context are taken from this
                // instance instead.
                val requestBuilder = p2 as RequestBuilder
                val continuation = p5 as Continuation<Any?>
                val copy = PlaybackLambda(continuation, items, keys as Set<Any?>?, context as ClientPluginBuilder?)
                copy.first = requestBuilder
                copy.second = p3
                return copy.invokeSuspend(Unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (mode) {
            0 -> {
                val itemList = items
                val bookmarkState = second as EpisodeBookmarkState?
                val firstList = first as List<*>?
                val keyString = keys as String?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                // On resumption, result carries buildSections' value, which is rethrown if it is a
                // failure and otherwise finished below.
                if (label == 1) {
                    AppUtils.throwIfFailure(result)
                } else {
                    if (label != 0) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    AppUtils.throwIfFailure(result)
                    val viewModel = context as PodcastsFeedViewModel
                    // Bookmark state and the first list stay in fields because finishPlayback
                    // still needs them after a resume; items and keys are no longer read.
                    items = null
                    second = bookmarkState
                    first = firstList
                    keys = null
                    label = 1
                    // Passing this as the continuation means a suspended buildSections later
                    // resumes invokeSuspend with label already set to 1.
                    val built = viewModel.buildSections(itemList, keyString, this)
                    if (built === suspended) {
                        return suspended
                    }
                    return finishPlayback(built, bookmarkState, firstList)
                }
                return finishPlayback(result, bookmarkState, firstList)
            }
            else -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label == 1) {
                    AppUtils.throwIfFailure(result)
                } else {
                    if (label != 0) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    AppUtils.throwIfFailure(result)
                    val requestBuilder = first as RequestBuilder
                    val body = second
                    val itemList = items
                    val keySet = keys as Set<*>?
                    val builder = context as ClientPluginBuilder?
                    first = null
                    label = 1
                    val out = StateGroup.convert(itemList, keySet, builder, requestBuilder, body, this)
                    if (out === suspended) {
                        return suspended
                    }
                    return out
                }
                // After resuming, convert's value is returned unchanged.
                return result
            }
        }
    }

    /**
     * Casts the built value, applies the bookmark state to its items, pairs them with firstList
     * and returns a copy holding the new items.
     */
    private fun finishPlayback(built: Any?, bookmarkState: EpisodeBookmarkState?, firstList: List<*>?): Any? {
        val params = built as CloseIconButtonInversePreviewParams
        return CloseIconButtonInversePreviewParams.copyWithItems(params, MiscUtilsKt.pairWithItems(EpisodeMappers.applyUserData(params.items, bookmarkState), firstList))
    }
}
