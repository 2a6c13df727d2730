/*
 * The all-topics screen's load (app.collections.AllTopicsViewModel's loadAllTopicsDataUseCase):
 * all topics from the For You service, the editors' picks as one collection and the topic groups
 * as one section, each topic with whether the reader follows it. The topics of the last load are
 * kept, by slug, for the bulk follow (app.common.BulkFollowAllTopicsUseCase).
 */
package app.ads4

import app.collections.TopicCollection
import app.collections.TopicCollectionContent
import app.collections.TopicGroup
import app.collections.TopicSection
import app.collections.TopicTag
import com.priraro.liskov.core.network.model.foryou.ForYouAllTopicsApiDataItem
import com.priraro.liskov.core.network.restapi.ForYouApiService

class TaggedDispatcher(private val forYouApi: ForYouApiService) {

    /** The topics of the last load, by slug. */
    @Volatile
    var loadedTags: Map<String, TopicTag> = emptyMap()
        private set

    suspend operator fun invoke(params: Unit): Result<List<TopicCollectionContent>> = runCatching {
        val data = forYouApi.getAllTopics().data
        val collections = listOf(
            TopicCollection(data.editorsPick.id, data.editorsPick.name.orEmpty(), data.editorsPick.topicTags()),
            TopicSection(data.allTopics.orEmpty().map { TopicGroup(it.id, it.name.orEmpty(), it.topicTags()) }),
        )
        loadedTags = (data.editorsPick.topicTags() + data.allTopics.orEmpty().flatMap { it.topicTags() })
            .associateBy { it.slug }
        collections
    }

    private fun ForYouAllTopicsApiDataItem.topicTags() =
        tags.orEmpty().map { TopicTag(it.id, it.slug, it.name, it.isFollowed == true) }
}
