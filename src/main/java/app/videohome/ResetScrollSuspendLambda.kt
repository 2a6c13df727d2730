/*
 * Scrolls the list to the top, then passes 0f to both c and b on the held state.
 */
package app.videohome

import androidx.compose.foundation.lazy.LazyListState
import app.lambdas2.ok_2
import scrolling.scrollToTop

class ResetScrollSuspendLambda(
	val stateHolder: LazyListState,
	val scrollState: ok_2,
	val caseIndex: Int
) : suspend () -> Unit {

	override suspend fun invoke() {
		scrollToTop(stateHolder)
		scrollState.state.c(0f)
		scrollState.state.b(0f)
	}
}
