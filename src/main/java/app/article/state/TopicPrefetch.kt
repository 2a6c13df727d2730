package app.article.state

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import app.prefetch.WorkManagerHolder
import com.priraro.liskov.sync.worker.ArticleDetailPrefetchWorker
import com.priraro.liskov.sync.worker.TopicPrefetchWorker
import timber.log.Timber

/*
 * The topic page's prefetch requests, which the page makes each time it shows: its topic, and its
 * articles, as the first commit sends them (the decompiled app.article.state.PrefetchContinuation's
 * kind 0, and app.coroutines.actions.DispatchLambda's kind 3).
 */

/**
 * The topic [tagId] fetched and kept by one TopicPrefetchWorker, then its articles by an
 * ArticleDetailPrefetchWorker (unique TopicPrefetchWorker, KEEP); nothing is queued while the
 * chain's first work is still enqueued, running or blocked.
 */
@JvmName("runTopicPrefetch")
internal fun WorkManagerHolder.run(tagId: String) {
    val existing = workManager.getWorkInfosForUniqueWork("TopicPrefetchWorker").get().firstOrNull()
    if (existing?.state in arrayOf(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED)) {
        Timber.d("Prefetch: worker still running [tag-id = $tagId]")
        return
    }
    Timber.d("Prefetch: Executing worker... [tag-id = $tagId]")
    val listWorkRequest = OneTimeWorkRequest.Builder(TopicPrefetchWorker::class.java)
        .setInputData(Data.Builder().putString("param-tag-id", tagId).build())
        .addTag("topic-prefetch-collection-worker")
        .build()
    val contentWorkRequest = OneTimeWorkRequest.Builder(ArticleDetailPrefetchWorker::class.java).build()
    workManager.beginUniqueWork("TopicPrefetchWorker", ExistingWorkPolicy.KEEP, listWorkRequest)
        .then(contentWorkRequest)
        .enqueue()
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
