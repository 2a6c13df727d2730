package app.topic2

import analytics.ContentTopic
import kotlinx.coroutines.launch
import tag.TagSlugParam

/*
Loads a topic by its slug. On success the topic id is posted as content and, when the
topic is present, its contents and CTAs are set in a new coroutine.
A failure is passed to handleLoadError.
 */
suspend fun TopicViewModel.loadTopicBySlug(
    slug: String?,
    isForcedRefresh: Boolean,
) {
    val resultTopicSlug =
        topicUseCases.getTopic(
            TagSlugParam(
                tagId = null,
                slug = slug,
                isForcedRefresh = isForcedRefresh,
            ),
        )

    resultTopicSlug.onSuccess { topicResult ->
        topicResult.topic?.id?.let {
            postContent(ContentTopic(id = it))
            // Launched separately so this function returns without waiting for setContentsAndCtas.
            topicResult.topic?.let { topicModelForSettingContentsAndCtas ->
                coroutineScope.launch { setContentsAndCtas(topicModelForSettingContentsAndCtas) }
            }
        }
    }

    // Only a failed result reaches handleLoadError; a success with no topic does nothing.
    resultTopicSlug
        .exceptionOrNull()
        ?.let { error -> handleLoadError(error) }
}

/**
 * Unlike loadTopicBySlug, nothing is posted and a topic with a null id still gets contents and
 * CTAs.
 */
suspend fun TopicViewModel.loadTopicByTagId(
    tagId: String?,
    isForcedRefresh: Boolean,
) {
    val resultTopicTagId =
        topicUseCases.getTopic(
            TagSlugParam(
                tagId = tagId,
                slug = null,
                isForcedRefresh = isForcedRefresh,
            ),
        )

    resultTopicTagId.onSuccess { topicResult ->
        topicResult.topic?.let { topicModelForSettingContentsAndCtas ->
            coroutineScope.launch { setContentsAndCtas(topicModelForSettingContentsAndCtas) }
        }
    }

    resultTopicTagId
        .exceptionOrNull()
        ?.let { error -> handleLoadError(error) }
}
