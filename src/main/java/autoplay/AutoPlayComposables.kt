/*
 * Registers a composable item under its key with the video auto-play coordinator and tells its
 * content whether that key is the selected one, so it can play. Layout coordinates from
 * onGloballyPositioned go into a holder, and the registered Candidate reads pixel bounds from that
 * holder only when asked. bumpVersion signals the coordinator after registration, first placement,
 * deselection and removal.
 */
package autoplay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.candidate.Candidate
import app.candidate.CandidateManager
import app.util6.toPixelBounds
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@Composable
fun AutoPlayItem(
    key: String,
    enableAutoPlay: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable (
        modifier: Modifier,
        shouldPlay: Boolean,
    ) -> Unit,
) {
    // When enableAutoPlay is false the coordinator counts as absent, so shouldPlay stays false and
    // nothing is registered or measured.
    val coordinator = rememberVideoAutoPlayCoordinator()?.takeIf { enableAutoPlay }
    var coordinatesHolder = remember { ValueHolder() }

    val shouldPlay = coordinator?.let {
        // The flow is rebuilt only when key or coordinator changes. distinctUntilChanged makes
        // this item recompose only when its own selected state flips. For example, selection
        // moving from "a" to "b" maps to false then false for item "c", and the second value is
        // dropped.
        val playingFlow = remember(key, it) {
            it.selectedKeyFlow
                .map { selectedKey -> selectedKey == key }
                .distinctUntilChanged()
        }
        val playingState = playingFlow.collectAsStateWithLifecycle(initialValue = false)
        playingState.value
    } ?: false

    val stickyKeyModifier: Modifier
    if (coordinator == null) {
        stickyKeyModifier = Modifier
    } else {
        // On dispose the holder is cleared first, so any late call to the candidate lambda returns
        // null. The selection is cleared only if this key held it, and the version is bumped only
        // when an entry was actually removed.
        DisposableEffect(key, coordinator) {
            coordinator.candidates[key] = Candidate { coordinatesHolder.value?.toPixelBounds() }
            coordinator.bumpVersion()
            onDispose {
                coordinatesHolder.value = null
                if (coordinator.candidates.remove(key) != null) {
                    if (coordinator.selectedKeyFlow.value == key) {
                        coordinator.selectedKey.value = null
                    }
                    coordinator.bumpVersion()
                }
            }
        }

        // 封装为Modifier
        stickyKeyModifier = Modifier.onGloballyPositioned { coordinates ->
            val hadNoCoordinates = coordinatesHolder.value == null

            coordinatesHolder.value = coordinates

            // The first coordinates since the holder was last cleared make this candidate
            // measurable, so the coordinator is told about it.
            if (hadNoCoordinates)
                coordinator.bumpVersion()

            // 选中的size变化更新数据
            val isSelected = coordinator.selectedKeyFlow.value == key
            // A selected item rechecks its own bounds only when anyCheckPasses() returns false. A
            // detached layout, a null visible rect, or bounds not visible in that rect all drop
            // the selection.
            if (isSelected && !coordinator.anyCheckPasses()) {
                // 处于选中的元素的尺寸如果有变化，宣告选中就要检测可见性
                val candidateBounds = if (coordinates.isAttached) coordinates.toPixelBounds() else null
                val scrollBounds = candidateBounds?.let { coordinator.computeVisibleRect() }
                if (candidateBounds == null || scrollBounds == null || !CandidateManager.isVisibleInBounds(candidateBounds, scrollBounds)) {
                    // 选中状态也要更新
                    if (coordinator.selectedKeyFlow.value == key) {
                        coordinator.selectedKey.value = null
                        coordinator.bumpVersion()
                    }
                }
            }
        }
    }

    // The caller's modifier comes first and the positioning modifier is chained after it.
    content(modifier.then(stickyKeyModifier), shouldPlay)
}
