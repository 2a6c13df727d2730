/*
 * Implements a single one-argument function whose behaviour is chosen by the kind field, so one
 * class can stand in for many small lambdas. Most kinds only cast the argument and return Unit.
 * Kinds 11 to 17 and kind 24 return a modified copy of a state object, and kind 10 formats a
 * name/value pair. Every branch casts its argument, so an argument of the wrong type throws
 * ClassCastException.
 */
package feed.compose

import android.net.Uri
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import app.insider.event.DefaultMode
import app.insider.event.EventDetailUiState
import app.model.article.Article
import app.navigation3.NavigationBarState
import app.player.chapters.ChapterEvent
import app.player.settings.Option
import app.player.settings.PlaybackSpeed
import app.player.state.PlayerAction
import app.player.state.PlayerTab

/** One Function1 shared by many small lambdas; [kind] selects the body that runs. */
class LambdaDispatcher(
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * kind is fixed at construction, so every call on one instance takes the same branch. Any kind
     * not listed falls through to the else branch.
     */
    override fun invoke(p0: Any?): Any? =
        when (kind) {
            // Branches like this one return Unit after the cast, so their only effect is the type
            // check.
            0 -> {
                p0 as String
                Unit
            }
            1 -> {
                p0 as Article
                Unit
            }
            2 -> {
                // Kinds 2 and 3 both pass the receiver to wn.c0_2.a, and kind 19 passes it to
                // wn.b0_2.d.
                wn.c0_2.a(p0 as SemanticsPropertyReceiver)
                Unit
            }
            3 -> {
                wn.c0_2.a(p0 as SemanticsPropertyReceiver)
                Unit
            }
            4 -> {
                p0 as SemanticsPropertyReceiver
                Unit
            }
            5 -> {
                p0 as SemanticsPropertyReceiver
                Unit
            }
            6 -> {
                p0 as SemanticsPropertyReceiver
                Unit
            }
            7 -> {
                p0 as SemanticsPropertyReceiver
                Unit
            }
            8 -> {
                p0 as SemanticsPropertyReceiver
                Unit
            }
            9 -> {
                p0 as ChapterEvent
                Unit
            }
            10 -> {
                // Joins the pair as name=value with the value percent-encoded by Uri.encode; for
                // example ("q", "a b") gives "q=a%20b". A null name becomes the text "null".
                val (name, value) = p0 as Pair<*, *>
                (name as String?) + "=" + Uri.encode(value as String?)
            }
            // Kinds 11 to 17 never change the input state; each returns a copy with one field
            // changed, such as the emptied selections here. Callers must use the returned value.
            11 -> (p0 as EventDetailUiState).copy(selections = emptyMap())
            // Kinds 12, 13 and 14 have the same body: each clears only errorMessage.
            12 -> (p0 as EventDetailUiState).copy(errorMessage = null)
            13 -> (p0 as EventDetailUiState).copy(errorMessage = null)
            14 -> (p0 as EventDetailUiState).copy(errorMessage = null)
            15 -> (p0 as EventDetailUiState).copy(isExpanded = true)
            16 -> (p0 as EventDetailUiState).copy(isLoading = true)
            17 -> (p0 as EventDetailUiState).copy(mode = DefaultMode)
            18 -> {
                p0 as ChapterEvent
                Unit
            }
            19 -> {
                wn.b0_2.d(p0 as SemanticsPropertyReceiver)
                Unit
            }
            20 -> {
                p0 as ChapterEvent
                Unit
            }
            21 -> {
                p0 as String
                Unit
            }
            22 -> {
                p0 as ChapterEvent
                Unit
            }
            23 -> {
                p0 as ChapterEvent
                Unit
            }
            24 -> {
                // Only items with the id "navigationWeekly" have their badge turned off. Every
                // other item passes through unchanged, and the copied state keeps the original
                // item order.
                val navigationBarState = p0 as NavigationBarState
                val items =
                    navigationBarState.items.map { item ->
                        if (item.id == "navigationWeekly") item.copy(showBadge = false) else item
                    }
                navigationBarState.copy(items = items)
            }
            25 -> {
                p0 as PlayerTab
                Unit
            }
            26 -> {
                p0 as PlaybackSpeed
                Unit
            }
            27 -> {
                p0 as Option
                Unit
            }
            28 -> {
                p0 as PlayerAction
                Unit
            }
            else -> {
                // Negative kinds and kinds above 28 land here and cast their argument the same way
                // kind 28 does.
                p0 as PlayerAction
                Unit
            }
        }
}
