/*
 * Maps a caseId to either a view-model event or a ForYouState transform. Cases 0 to 2 forward
 * clicks to onEvent. The remaining cases take the current state and return a modified copy, either
 * reading flags from the view model's config or asking its topicCloud to show or dismiss.
 */
package feature.foryou.topics

import app.model.article.Article
import app.config.BooleanConfigFlag
import app.config.ConfigFlag
import app.foryou.ForYouFeatureFlags
import app.foryou2.ForYouState
import app.foryou2.ForYouTopicsViewModel
import app.foryou2.OnAudioClick
import app.foryou2.OnTopicClick
import app.model.ViewItem
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

// Click handlers and state reducers bound to a ForYouTopicsViewModel, selected by caseId.
class ViewStateReducer(
    val viewModel: ForYouTopicsViewModel,
    val caseId: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0 -> viewModel.onEvent(OnTopicClick(p1 as ViewItem))
            1 -> viewModel.onEvent(OnAudioClick(p1 as Article))
            2 -> viewModel.onEvent(OnTopicClick(p1 as ViewItem))
            // Two of the three lookups carry an explicit false default; the manage-topics flag is
            // read without one.
            3 -> (p1 as ForYouState).copy(
                collectionSelection = ForYouFeatureFlags(
                    viewModel.config.featureFlags
                        .get(ConfigFlag(RemoteConfigKey.FOR_YOU_ALL_TOPICS_ENABLED, false)),
                    viewModel.config.featureFlags
                        .get(ConfigFlag(RemoteConfigKey.FOR_YOU_MANAGE_TOPICS_ENABLED)),
                    viewModel.config.remoteFlags
                        .get(BooleanConfigFlag(RemoteConfigKey.NEW_EPISODE_TEASER_ENABLED, false))
                )
            )
            // The cloud receives a callback bound back to this view model, and only
            // topicCloudState changes in the copy.
            4 -> (p1 as ForYouState).copy(
                topicCloudState = viewModel.topicCloud.show(
                    ForYouViewModelAction(viewModel, 12)
                )
            )
            else -> (p1 as ForYouState).copy(
                topicCloudState = viewModel.topicCloud.dismiss(
                    ForYouViewModelAction(viewModel, 13)
                )
            )
        }
    }
}
