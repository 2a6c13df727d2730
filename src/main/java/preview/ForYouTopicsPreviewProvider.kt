package preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import app.identity.ForYouTopicUiModel

/** Sample topic lists for the For You topic picker's previews. */
class ForYouTopicsPreviewProvider : PreviewParameterProvider<List<ForYouTopicUiModel>> {
    override val values: Sequence<List<ForYouTopicUiModel>> = sequenceOf(
        listOf(
            ForYouTopicUiModel(id = "1", label = "Business"),
            ForYouTopicUiModel(id = "2", label = "Science"),
            ForYouTopicUiModel(id = "3", label = "Politics"),
        ),
    )
}
