/*
 * Turns an integer id into one of several view-model operations, exposed as an untyped function
 * from Any? to Any?. Ids 0 to 2 act as state reducers: each takes a ForYouTopicsUiState and
 * returns a copy with feature flags read through viewModel.forYouTopicUseCases, or with a snackbar
 * built by viewModel.snackBarFactory. Ids 3, 4 and any other value send an action through
 * viewModel.sendAction and return whatever that call returns. The caller must pass a value of the
 * type the chosen branch casts to, or the cast throws ClassCastException.
 */
package app.foryou2

import app.content.feed.ArticleTeaser
import app.continuation3.DefaultFlagParam
import app.identity.ForYouTopicUiModel
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

/**
 * The id is fixed at construction, so one instance always runs the same branch.
 */
class ForYouTopicsActions2(
    private val viewModel: ForYouViewModel,
    private val id: Int,
) : (Any?) -> Any? {
    /**
     * Every id outside 0 to 4, including negative ones, takes the else branch.
     */
    override fun invoke(value: Any?): Any? =
        when (id) {
            0 -> {
                val currentState = value as ForYouTopicsUiState
                // The flag reader is looked up once and reused for both flags below.
                val fetchFlagValue =
                    viewModel.forYouTopicUseCases.fetchFlagValue
                // Only featureFlags is replaced. Here isSquare comes from the all-topics flag with
                // default false, and isTopicStoriesView comes from the manage-topics flag with
                // DefaultFlagParam's own default.
                currentState.copy(
                    featureFlags =
                        CardImageStyle(
                            isSquare =
                                fetchFlagValue(
                                    DefaultFlagParam(
                                        key = RemoteConfigKey.FOR_YOU_ALL_TOPICS_ENABLED,
                                        defaultValue = false,
                                    ),
                                ),
                            isTopicStoriesView =
                                fetchFlagValue(
                                    DefaultFlagParam(
                                        key = RemoteConfigKey.FOR_YOU_MANAGE_TOPICS_ENABLED,
                                    ),
                                ),
                        ),
                )
            }
            1 -> {
                val it = value as ForYouTopicsUiState
                // The snackbar's callback is another ForYouTopicsCallbackAdapter on the same view
                // model, with id 4.
                it.copy(snackbarState = viewModel.snackBarFactory.createRetrySnackBar(ForYouTopicsCallbackAdapter(viewModel, 4)))
            }
            2 -> {
                val it = value as ForYouTopicsUiState
                // Same as the retry case, but builds an error snackbar whose callback adapter has
                // id 5.
                it.copy(snackbarState = viewModel.snackBarFactory.createErrorSnackBar(ForYouTopicsCallbackAdapter(viewModel, 5)))
            }
            // Id 3 and the else branch both send OnTopicClick, so they behave the same.
            3 -> {
                viewModel.sendAction(
                    OnTopicClick(
                        forYouTopicUiModel = value as ForYouTopicUiModel,
                    ),
                )
            }
            4 -> {
                viewModel.sendAction(
                    OnAudioClick(
                        audio = value as ArticleTeaser,
                    ),
                )
            }
            else -> {
                // Expects a ForYouTopicUiModel. Any other value, such as an ArticleTeaser, throws
                // here.
                viewModel.sendAction(
                    OnTopicClick(
                        forYouTopicUiModel = value as ForYouTopicUiModel,
                    ),
                )
            }
        }
}
