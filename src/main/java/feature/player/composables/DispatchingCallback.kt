/*
 * Adapts a caller's typed callback to the untyped Function1<Any?, Any?> shape, with the integer
 * type, fixed at construction, choosing the branch. Each invoke casts the incoming value to what
 * that branch expects, sometimes wraps it in an event object, and calls the stored callback. A
 * value of the wrong type makes the cast throw ClassCastException. Any type outside 0 to 28
 * reaches the else branch, which treats the value as a String for AddToEndOfQueueAction.
 */
package feature.player.composables

import android.content.Context
import android.view.View
import app.event.Chapter
import app.feed.list.ShowCardClicked
import app.feed.list.ShowListFilterSelected
import app.player.state.AddToEndOfQueueAction
import app.player.state.ChapterTab
import app.player.state.FilledIconContentB
import app.player.state.PlayerSpeedChanged
import app.player.state.SelectAllQueueUpdate
import app.player.state.SelectBottomTab
import app.player.state.SelectChapter
import app.player.state.SleepTimerSelected
import app.scrollstate.AggregateMetrics
import app.scrollstate.ArticleSource
import app.scrollstate.EditionSource
import app.scrollstate.EpisodeSource
import app.scrollstate.ItemSource
import app.scrollstate.ListSource
import app.show.ShowActionType
import playback.PlaybackSpeed
import playback.SleepTimerOption

// Forwards a value to the wrapped callback, wrapping it in the event that matches [type] where needed.
class DispatchingCallback(
    val callback: Function1<*, *>?,
    val type: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // The result is whatever the callback returns: Unit for most branches, and the built View
        // for type 18. Only type 21 accepts a null callback; every other branch casts callback to
        // a non-null function type, which throws when it is null.
        return when (type) {
            // Types 0, 3, 4 and 23 forward a Boolean unchanged; the select-all checkbox in
            // SelectWidgets uses type 0.
            0 -> (callback as (Boolean) -> Unit).invoke(value as Boolean)
            1 -> (callback as (ShowActionType) -> Unit).invoke(value as ShowActionType)
            2 -> (callback as (ShowActionType) -> Unit).invoke(value as ShowActionType)
            3 -> (callback as (Boolean) -> Unit).invoke(value as Boolean)
            4 -> (callback as (Boolean) -> Unit).invoke(value as Boolean)
            5 -> (callback as (Int) -> Unit).invoke(value as Int)
            6 -> (callback as (Int) -> Unit).invoke(value as Int)
            // Types 7 to 15 each wrap a String in a different event type, so the callback gets the
            // wrapper rather than the raw text.
            7 -> (callback as (ShowListFilterSelected) -> Unit).invoke(
                ShowListFilterSelected(value as String),
            )
            8 -> (callback as (ShowCardClicked) -> Unit).invoke(
                ShowCardClicked(value as String),
            )
            9 -> {
                // The start and endInclusive of the value are passed in that order to the
                // constructor of the object handed on.
                val range = value as km.kf_2
                (callback as (of1.g) -> Unit).invoke(
                    of1.g(
                        range.start,
                        range.endInclusive,
                    ),
                )
            }
            10 -> (callback as (ItemSource) -> Unit).invoke(ItemSource(value as String))
            11 -> (callback as (EpisodeSource) -> Unit).invoke(
                EpisodeSource(value as String),
            )
            12 -> (callback as (ArticleSource) -> Unit).invoke(
                ArticleSource(value as String),
            )
            13 -> (callback as (ListSource) -> Unit).invoke(ListSource(value as String))
            14 -> (callback as (AggregateMetrics) -> Unit).invoke(
                AggregateMetrics(value as String),
            )
            15 -> (callback as (EditionSource) -> Unit).invoke(
                EditionSource(value as String),
            )
            // Types 16 and 25 both build the same SelectChapter event from a Chapter.
            16 -> (callback as (SelectChapter) -> Unit).invoke(
                SelectChapter(value as Chapter),
            )
            17 -> (callback as (String) -> Unit).invoke(value as String)
            // This is the one branch whose result matters: the callback turns the Context into a
            // View, and invoke returns that View.
            18 -> (callback as (Context) -> View).invoke(value as Context)
            19 -> (callback as (String) -> Unit).invoke(value as String)
            20 -> (callback as (String) -> Unit).invoke(value as String)
            // The incoming value is ignored; the callback always receives the FilledIconContentB
            // object.
            21 -> {
                // The callback is optional here
                (callback as ((FilledIconContentB) -> Unit)?)?.invoke(
                    FilledIconContentB,
                )
                // The safe call yields null when callback is null, so Unit is returned explicitly
                // to keep the result the same either way.
                Unit
            }
            22 -> {
                val coords = value as pn.y
                // Example: for a packedSize of (100L shl 32) or 200L the callback gets 200. A low
                // word of 0xFFFFFFFF becomes -1 after toInt.
                val packedSize = coords.i()
                // Forwards the lower 32 bits of the packed size
                (callback as (Int) -> Unit).invoke(
                    (packedSize and 0xffffffffL).toInt(),
                )
            }
            23 -> (callback as (Boolean) -> Unit).invoke(value as Boolean)
            24 -> (callback as (SelectAllQueueUpdate) -> Unit).invoke(
                SelectAllQueueUpdate(value as Boolean),
            )
            25 -> (callback as (SelectChapter) -> Unit).invoke(
                SelectChapter(value as Chapter),
            )
            26 -> (callback as (SelectBottomTab) -> Unit).invoke(
                SelectBottomTab(value as ChapterTab),
            )
            27 -> (callback as (PlayerSpeedChanged) -> Unit).invoke(
                PlayerSpeedChanged(value as PlaybackSpeed),
            )
            28 -> (callback as (SleepTimerSelected) -> Unit).invoke(
                SleepTimerSelected(value as SleepTimerOption),
            )
            else -> (callback as (AddToEndOfQueueAction) -> Unit).invoke(
                AddToEndOfQueueAction(value as String),
            )
        }
    }

}
