/*
 * Implements one two-argument function whose behaviour is fixed at construction by kind and two
 * captured values; invoke casts those values and its call arguments to the types the chosen branch
 * expects. Kinds 0, 1, 2, 5 and 6 treat the call arguments as a Composer and an Int, forward
 * everything to a composable and return its result. Kinds 3 and 4 and the fallback run callbacks
 * and return Unit. Pairing a kind with arguments of other types throws ClassCastException at the
 * first cast that fails.
 */
package app.dialog

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.channels.DualQueueHolder
import app.core9.CloseMenuEvent
import app.environment2.EnvironmentDefaults
import app.factories2.AudioRelationLoader
import app.home.HomeMenus
import app.identity.EditorialPicksAllTopicsUICollection
import app.lambdas2.Actions
import app.lambdas2.BottomSheetState
import app.player.compact.PodcastsTopBar
import app.podcasts.feed.PodcastsFeedUiState
import duration.DurationValue
import glance.layout.Alignment
import kotlinx.coroutines.CoroutineScope
import selection.AdSession
import selection.SelectionMenuCallback
import tooltip.Material3TooltipButton
import tooltip.Material3TooltipTitleRow
import tooltip.TooltipHandler

// Dispatches on [kind] to one of several two-argument callbacks sharing this class.
class DialogLambda(private val kind: Int, private val arg1: Any?, private val arg2: Any?) : Function2<Any, Any, Any> {

    override fun invoke(p1: Any, p2: Any): Any {
        when (kind) {
            0 -> return invokeAlertDialogContent(arg1 as AlertDialogState, arg2 as Modifier, p1 as Composer, p2 as Int)
            1 -> return PodcastsTopBar(arg1 as PodcastsFeedUiState, arg2 as Actions, p1 as Composer, p2 as Int)
            2 -> return AudioRelationLoader.relatedItemList(arg1 as ArrayList<Any>, arg2 as Alignment, p1 as Composer, p2 as Int)
            3 -> {
                val callback = arg1 as Function3<String, String, String, Unit>
                val collection = arg2 as EditorialPicksAllTopicsUICollection
                val id = p1 as String
                val label = p2 as String
                // The third value comes from the captured collection's title, not from the call
                // arguments.
                callback(id, label, collection.title)
                return Unit
            }
            4 -> {
                val onClick = arg1 as Function0<Unit>
                val onEvent = arg2 as Function1<Any?, Unit>
                // These casts only check types: a wrong p1 or p2 throws here, before onClick runs.
                p1 as Int
                p2 as String
                onClick()
                onEvent(EnvironmentDefaults.value)
                return Unit
            }
            5 -> return Material3TooltipButton(arg1 as Function0<Unit>, arg2 as String, p1 as Composer, p2 as Int)
            6 -> return Material3TooltipTitleRow(arg1 as TooltipHandler, arg2 as BottomSheetState, p1 as Composer, p2 as Int)
            else -> {
                // Every kind outside 0 to 6, negative ones included, ends up here.
                val session = arg1 as AdSession
                val scope = arg2 as CoroutineScope
                val queueHolder = p1 as DualQueueHolder
                val context = p2 as Context
                val active = session.isActive()
                val closeMenuEvent: CloseMenuEvent = session.closeMenuEvent
                val text = closeMenuEvent.details().text
                val duration = closeMenuEvent.details().duration
                // The menu gets the session's close-menu text and duration, and its callback
                // carries the same session, scope and context.
                HomeMenus.showMenu(queueHolder, context, active, text, DurationValue(duration), session.sessionId, SelectionMenuCallback(0, session, scope, context))
                return Unit
            }
        }
    }
}
