package app.ui.compose3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.bringintoview.SuspendInvoker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Starts showing the children after a short delay once the section is expanded,
 * and hides them again once it is collapsed.
 */
suspend fun ExpandStateWatcher(
	scope: CoroutineScope,
	onExpand: SuspendInvoker,
	expandableState: State<Boolean>,
	showExpandedChildren: MutableState<Boolean>,
	onCollapse: SuspendInvoker,
) {

	if (expandableState.value && !showExpandedChildren.value) {
		delay(50L)

		// The sequence is launched so this function returns after the 50 ms wait instead of also
		// waiting for it.
		scope.launch {
			DelayedStateSetter(onExpand, onCollapse, showExpandedChildren)
		}

		return
	}

	// If expanded with children already shown, nothing changes.
	if (!expandableState.value) showExpandedChildren.value = false
}
