/*
 * Runs delayed work for VideoHomeViewModel, chosen by caseIndex.
 */
package app.videohome

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import reducers.StateReducer

class PollingSuspendLambda(
	val viewModel: VideoHomeViewModel,
	val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		when (caseIndex) {
			0, 1 -> {
				val shouldSkip = viewModel.shouldSkipReload()
				if (shouldSkip) return
				// Case 0 reduces with 26 and case 1 with 27, unless shouldSkipReload returned
				// true; collections reload 250 ms after the update.
				val update = StateReducer(if (caseIndex == 0) 26 else 27)
				viewModel.updateState(update)
				delay(250L)
				viewModel.loadCollections(true)
			}
			else -> {
				delay(500L)
				val action = ItemCache(viewModel, 2)
				viewModel.postAction(action)
			}
		}
	}
}
