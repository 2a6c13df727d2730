package app.article.state

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import app.collection.teaser.CollectionItem
import app.prefetch.WorkManagerHolder
import com.priraro.liskov.sync.worker.ArticleDetailPrefetchWorker
import timber.log.Timber

/*
 * The topic page's prefetch requests, which the page makes each time it shows: the pages of its
 * collections, and its articles. The articles go to the article prefetch worker as the first
 * commit sends them (the decompiled app.coroutines.actions.DispatchLambda's kind 3); the topic
 * prefetch worker (com.priraro.liskov.sync.worker.TopicPrefetchWorker) is not in the build yet,
 * so the collections' request is only logged.
 */

@JvmName("runTopicPrefetch")
internal fun WorkManagerHolder.run(items: List<CollectionItem>) {
    Timber.d("Topic prefetch of ${items.size} collections: the topic prefetch worker is not in the build")
}

/**
 * The articles with [articleIds] fetched by one ArticleDetailPrefetchWorker, after any article
 * prefetch still pending (unique ArticleDetailsPrefetch, APPEND_OR_REPLACE).
 */
@JvmName("runArticlePrefetch")
internal fun WorkManagerHolder.run(articleIds: List<String>) {
    Timber.d("Prefetch: Executing worker...")
    val request = OneTimeWorkRequest.Builder(ArticleDetailPrefetchWorker::class.java)
        .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        .setInputData(Data.Builder().putStringArray("param-teg-ids", articleIds.toTypedArray()).build())
        .build()
    workManager.beginUniqueWork("ArticleDetailsPrefetch", ExistingWorkPolicy.APPEND_OR_REPLACE, request).enqueue()
}
