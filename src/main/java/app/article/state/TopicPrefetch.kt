package app.article.state

import app.collection.teaser.CollectionItem
import app.prefetch.WorkManagerHolder
import timber.log.Timber

/*
 * The topic page's prefetch requests, which the page makes each time it shows: the pages of its
 * collections, and its articles. The prefetch workers (com.priraro.liskov.sync.worker's
 * TopicPrefetchWorker and ArticleDetailPrefetchWorker) are not in the build yet, so nothing is
 * scheduled on the work manager: the requests are only logged.
 */

@JvmName("runTopicPrefetch")
internal fun WorkManagerHolder.run(items: List<CollectionItem>) {
    Timber.d("Topic prefetch of ${items.size} collections: the topic prefetch worker is not in the build")
}

@JvmName("runArticlePrefetch")
internal fun WorkManagerHolder.run(articleIds: List<String>) {
    Timber.d("Article prefetch of ${articleIds.size} articles: the article prefetch worker is not in the build")
}
