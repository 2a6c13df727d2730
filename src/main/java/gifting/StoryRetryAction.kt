/*
 * A callback that launches retryStory for the story on the view model's scope; a null story does
 * nothing.
 */
package gifting

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class StoryRetryAction(
    private val story: GiftStory?,
    private val viewModel: StoryGiftingViewModel,
) : Function0<Unit> {
    override fun invoke() {
        story?.let { stats ->
            viewModel.viewModelScope.launch { retryStory(viewModel, stats) }
        }
    }
}
