package app.ui.compose3

import androidx.compose.runtime.MutableState
import app.bringintoview.SuspendInvoker
import kotlinx.coroutines.delay

/**
 * Runs [onExpand], waits briefly, runs [onCollapse] and then shows the expanded children.
 */
suspend fun DelayedStateSetter(
	onExpand: SuspendInvoker,
	onCollapse: SuspendInvoker,
	showExpandedChildren: MutableState<Boolean>,
) {

	onExpand.invokeBlock()
	// onCollapse starts at least 100 ms after onExpand completes, and the children show only after
	// both.
	delay(100L)
	onCollapse.invokeBlock()
	showExpandedChildren.value = true
}
