/*
 * Collects topic events for as long as the composable stays in the composition. It runs the
 * bottom-sheet callback only for OpenBottomSheet landing events and ignores every other event.
 */
package app.articledetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import app.topics.ArticleTopicEvents

import kotlinx.coroutines.flow.SharedFlow

@Composable
fun ArticleTopicFollowEvents(events: SharedFlow<ArticleTopicEvents>, callbacks: ArticleTopicFollowEventCallbacks) {
    // Keyed on Unit, so collection starts once and is not restarted on recomposition, even if the
    // events or callbacks arguments change.
    LaunchedEffect(Unit) {
        events.collect {
            when (it) {
                is ArticleTopicEvents.LandingEvents -> {
                    // Narrows landing events to OpenBottomSheet; other landing subtypes are
                    // dropped.
                    when (it) {
                        is ArticleTopicEvents.LandingEvents.OpenBottomSheet -> callbacks.onOpenBottomSheet.invoke()
                        else -> Unit
                    }
                }
                else -> Unit
            }
        }
    }
}
