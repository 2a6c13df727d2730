/*
 * Connects the ForYou screen to its host. A lifecycle observer calls screenResumed when the screen
 * resumes, and a coroutine collects the event stream and calls tabReselected when this screen's
 * own tab is clicked again.
 */
package feature.foryou.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.LifecycleOwner
import mr.m
import sections.ForYouSection
import flow.s1_2

/**
 * Handles the lifecycle and tab events of the ForYou screen.
 */

@Composable
fun ForYouEvents(
    currentTab: ForYouSection?,
    events: s1_2<ForYouEvent>,
    forYouEventCallbacks: ForYouEventCallbacks,
    tabType: ForYouSection
) {
    val lifecycleOwner: LifecycleOwner = m.a.current
    // The effect is keyed on the owner and the current tab, so a change removes the old observer
    // before a fresh one is registered.
    DisposableEffect(lifecycleOwner, currentTab) {
        val lifecycleEventObserver = SwitchLifecycleObserver(0, currentTab, tabType, forYouEventCallbacks)
        lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleEventObserver)
        }
    }

    LaunchedEffect(Unit) {
        events.collect {
            when (it) {
                is ForYouEvent.onForYouTabClicked -> {
                    // Clicks on any other tab are ignored.
                    if (tabType == it.clickedTab) {
                        // The tab was selected again
                        forYouEventCallbacks.tabReselected.invoke()
                    }
                }
            }
        }
    }
}
