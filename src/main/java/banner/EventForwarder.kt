/*
 * Adapts one single-argument callback to many call sites: methodId picks a branch that casts the
 * incoming value to the expected type, may wrap or convert it, and forwards it. A given instance
 * always takes the same branch, since methodId is fixed at construction. Most branches return Unit
 * whatever the callback returns; only the view and transition branches hand back its result.
 */
package banner

import actions.FollowAction
import android.content.Context
import android.view.View
import app.event.Chapter
import destinations.ArticleDestination
import destinations.EditionDestination
import destinations.EditionDownloadDestination
import destinations.EpisodeDestination
import destinations.EpisodeDownloadDestination
import destinations.EpisodePlayerDestination
import events.ChapterEvent
import geometry.PackedOffset
import app.home.ShowCardClicked
import app.home.ShowListFilterSelected
import layout.MenuItemsProvider
import navcompose.ComposeDestination
import navigation.BackStackEntry
import offset.OffsetValue
import player.PlayerViewModel2
import app.player.state.SelectChapter
import ranges.FloatRange
import transition.Transition
import transition.TransitionScope

/** Single-argument callback adapter; [methodId] selects how the argument is handed to [callback]. */
internal class EventForwarder(
    private val callback: Function1<Any?, Any?>?,
    private val methodId: Int
) : Function1<Any?, Any?> {
    /**
     * A wrong argument type makes the cast throw, and every branch using cb!! throws
     * NullPointerException when callback is null.
     */
    override fun invoke(p1: Any?): Any? {
        val cb = callback
        when (methodId) {
            // Branches 0, 1, 20, 21 and 22 are identical and pass the string through unchanged.
            0 -> {
                val s = p1 as String
                cb!!.invoke(s)
                return Unit
            }
            1 -> {
                val s = p1 as String
                cb!!.invoke(s)
                return Unit
            }
            // The offset's x and y become the FloatRange's two constructor arguments in that
            // order.
            2 -> {
                val po = p1 as PackedOffset
                cb!!.invoke(FloatRange(po.x, po.y))
                return Unit
            }
            3 -> {
                val a = p1 as FollowAction
                cb!!.invoke(a)
                return Unit
            }
            4 -> {
                val a = p1 as FollowAction
                cb!!.invoke(a)
                return Unit
            }
            // Boolean branches 5, 9, 10 and 25 forward the value unchanged, so they differ only by
            // index.
            5 -> {
                val b = p1 as Boolean
                cb!!.invoke(b)
                return Unit
            }
            // Unlike most branches, returns the callback's result, which must be a View or the
            // cast throws.
            6 -> {
                val ctx = p1 as Context
                return cb!!.invoke(ctx) as View
            }
            // Branches 7 and 8 wrap the string in ShowListFilterSelected and ShowCardClicked
            // respectively before forwarding.
            7 -> {
                val s = p1 as String
                cb!!.invoke(ShowListFilterSelected(s))
                return Unit
            }
            8 -> {
                val s = p1 as String
                cb!!.invoke(ShowCardClicked(s))
                return Unit
            }
            9 -> {
                val b = p1 as Boolean
                cb!!.invoke(b)
                return Unit
            }
            10 -> {
                val b = p1 as Boolean
                cb!!.invoke(b)
                return Unit
            }
            11 -> {
                val i = p1 as Int
                cb!!.invoke(i)
                return Unit
            }
            12 -> {
                val i = p1 as Int
                cb!!.invoke(i)
                return Unit
            }
            // Branches 13 to 18 turn the string into the matching destination type, one type per
            // index.
            13 -> {
                val s = p1 as String
                cb!!.invoke(EditionDestination(s))
                return Unit
            }
            14 -> {
                val s = p1 as String
                cb!!.invoke(EpisodeDestination(s))
                return Unit
            }
            15 -> {
                val s = p1 as String
                cb!!.invoke(ArticleDestination(s))
                return Unit
            }
            16 -> {
                val s = p1 as String
                cb!!.invoke(EpisodePlayerDestination(s))
                return Unit
            }
            17 -> {
                val s = p1 as String
                cb!!.invoke(EpisodeDownloadDestination(s))
                return Unit
            }
            18 -> {
                val s = p1 as String
                cb!!.invoke(EditionDownloadDestination(s))
                return Unit
            }
            19 -> {
                val ch = p1 as Chapter
                cb!!.invoke(SelectChapter(ch))
                return Unit
            }
            20 -> {
                val s = p1 as String
                cb!!.invoke(s)
                return Unit
            }
            21 -> {
                val s = p1 as String
                cb!!.invoke(s)
                return Unit
            }
            22 -> {
                val s = p1 as String
                cb!!.invoke(s)
                return Unit
            }
            23 -> {
                val scope = p1 as TransitionScope
                // Both casts throw unless the scope's state is a back-stack entry whose
                // destination is a ComposeDestination; here callback may be null, in which case
                // null is returned when no destination supplies a transition.
                val composeDest = (scope.state as BackStackEntry).destination as ComposeDestination
                // The first destination up the hierarchy that provides a transition wins; otherwise the callback decides.
                return android.support.v4.media.session.b_2.v(composeDest).firstNotNullOfOrNull { node ->
                    (node as? ComposeDestination)?.transitionFactory?.invoke(scope) as Transition?
                } ?: cb?.invoke(scope) as Transition?
            }
            // Takes the low 32 bits of packedSize, so 0x0000000A_00000014 yields 20; values with
            // bit 31 set become negative Ints.
            24 -> {
                val packed = p1 as MenuItemsProvider
                val value = (packed.packedSize and 0xFFFFFFFFL).toInt()
                cb!!.invoke(value)
                return Unit
            }
            25 -> {
                val b = p1 as Boolean
                cb!!.invoke(b)
                return Unit
            }
            // The argument is only type-checked; the callback receives PlayerViewModel2, and a
            // null callback is skipped without throwing.
            26 -> {
                p1 as OffsetValue
                cb?.invoke(PlayerViewModel2)
                return Unit
            }
            // Takes the high 32 bits through an arithmetic shift, so 0x0000000A_00000014 yields
            // 10; it reads the other half of what branch 24 reads.
            27 -> {
                val packed = p1 as MenuItemsProvider
                val value = (packed.packedSize shr 32).toInt()
                cb!!.invoke(value)
                return Unit
            }
            28 -> {
                val ce = p1 as ChapterEvent
                cb!!.invoke(ce)
                return Unit
            }
            else -> {
                // Any methodId outside 0 to 28 is handled exactly like 28.
                val ce = p1 as ChapterEvent
                cb!!.invoke(ce)
                return Unit
            }
        }
    }
}
