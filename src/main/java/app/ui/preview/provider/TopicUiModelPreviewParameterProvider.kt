/*
 * The topic that the topic content's preview shows: a titled topic with a description and no
 * image, collections or introductions.
 */
package app.ui.preview.provider

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.priraro.liskov.core.model.ContentBrand
import com.priraro.liskov.core.model.topic.FlyTitleDisplay
import topic.ui.TopicUiModel

class TopicUiModelPreviewParameterProvider : PreviewParameterProvider<TopicUiModel> {
    override val values: Sequence<TopicUiModel> = sequenceOf(
        TopicUiModel(
            id = "topic-1",
            slug = "science",
            title = "Science",
            description = "Research, discovery and the people behind them.",
            brand = ContentBrand.UNKNOWN,
            imageUrl = null,
            collections = emptyList(),
            tagCollection = null,
            introductions = emptyList(),
            flyTitleDisplay = FlyTitleDisplay.SHOW_FLY_TITLE,
        ),
    )
}
