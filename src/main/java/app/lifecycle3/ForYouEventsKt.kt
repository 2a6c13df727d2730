package app.lifecycle3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.ui.foryou.ForYouTab
import kotlinx.coroutines.flow.SharedFlow

@Composable
fun ForYouEvents(
    selectedTabType: ForYouTab?,
    events: SharedFlow<ForYouTab>,
    forYouEventCallbacks: ForYouEventCallbacks,
    tabType: ForYouTab,
) {
    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner and the selected tab, so a change removes the old observer before a
    // fresh one is registered. Later changes to the callbacks alone do not re-register it.
    DisposableEffect(key1 = lifecycleOwner, key2 = selectedTabType, effect = {
        val lifecycleObserver2: LifecycleObserver2 = LifecycleObserver2(0, selectedTabType, tabType, forYouEventCallbacks)
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver2)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver2)
        }
    });
    // Keyed on Unit, so the collector starts once and runs until this leaves composition.
    LaunchedEffect(key1 = Unit, block = {
        events.collect { reselectedTab ->
            if (reselectedTab == tabType) {
                forYouEventCallbacks.tabReselected()
            }
        }
    });
}
