/*
 * Routes one untyped value into a stored callback, converting it first in the way a fixed integer
 * selector picks, so one class can stand in for many differently typed lambdas. Each index expects
 * one specific input type, and a mismatched input fails its cast with ClassCastException. Most
 * branches call the callback and then return Unit, while indexes 9 and 14 return results of their
 * own.
 */
package app.player.queue

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.ComposeNavigator
import app.functional.ClickableEvent
import app.functional.ViewEvent
import paywall.LinkPressedEvent
import app.podcasts.feed.ShowCardClicked
import app.insider.ui.EventUiModel
import app.player.state.AddNextInQueueAction
import app.player.state.PlayItemInQueue
import app.textscale.TextScale
import ui.model.ShowCardUiModel
import app.io.source.a_2
import app.transition.j1

/**
 * Adapts the value it receives for [callback], in the way selected by [index].
 */
class IndexedCallback(val callback: Function1<Any?, Any?>?, val index: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(output: Any?): Any? {
        // Every index except 9 dereferences callback with !!, so it must be non-null there; index
        // 9 instead yields null when neither a destination nor the callback supplies a transition.
        when (this.index) {
            // The queue item always carries the literal "fixed" alongside the received string.
            0 -> callback!!(PlayItemInQueue(output as String, "fixed"))
            1 -> callback!!(AddNextInQueueAction(output as String))
            2, 18 -> callback!!(output as Boolean)
            // Only the horizontal extent is forwarded: for a laid-out size of 320 by 48 pixels the
            // callback receives 320.
            3, 10, 11, 15, 16, 17 -> callback!!((output as LayoutCoordinates).size.width)
            4, 5, 6, 7 -> callback!!(output as EventUiModel)
            // The float is truncated toward zero before lookup, so 1.9f becomes 1.
            8 -> callback!!(TextScale.fromValue((output as Float).toInt()))
            9 -> {
                val scope = output as AnimatedContentTransitionScope<NavBackStackEntry>
                val destination = scope.a().destination as ComposeNavigator.Destination
                // The nearest destination in the hierarchy with its own transition wins.
                return destination.hierarchy.firstNotNullOfOrNull { candidate ->
                    (candidate as? ComposeNavigator.Destination)?.l?.invoke(scope)
                } ?: callback?.invoke(scope) as j1?
            }
            // The vertical counterpart of the width branch: a 320 by 48 size yields 48.
            12, 13 -> callback!!((output as LayoutCoordinates).size.height)
            14 -> {
                val buffer = output as a_2
                // Hands over every remaining byte, one at a time.
                while (!buffer.r()) {
                    callback!!(buffer.readByte())
                }
                // Returns true rather than Unit, including when no bytes were left to read.
                return true
            }
            19, 20 -> callback!!(output as String)
            21 -> {
                val event = output as ViewEvent
                // A ViewEvent that is not a ClickableEvent fails this cast.
                callback!!((event as ClickableEvent).value)
            }
            22, 23, 24, 25, 26, 27 -> callback!!(LinkPressedEvent(output as String))
            28 -> {
                val show = output as ShowCardUiModel
                val link = show.link
                // Null, empty or whitespace-only links skip the callback entirely, and the call
                // still returns Unit.
                if (link != null && !link.isBlank()) {
                    callback!!(link)
                }
            }
            else -> callback!!(ShowCardClicked(output as String))
        }
        // Whatever the callback returned is discarded on these branches.
        return Unit
    }
}
