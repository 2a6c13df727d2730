/*
 * Prefetches article data for the collections shown on the home and topic screens, using scroll
 * ranges and ID arrays from the work input. clampSubList cuts each screen's ID list down to its
 * visible window. Both windows and the full ID list then go to the prefetch use case on the IO
 * dispatcher, and the use case gets that block's coroutine scope. The use case's return value
 * becomes the output data of a successful result.
 */
package com.priraro.liskov.sync.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.prefetch.PrefetchArticleDataUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArticleDetailPrefetchWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val prefetchArticleDataUseCase: PrefetchArticleDataUseCase,
) : CoroutineWorker(appContext, workerParameters) {
    override suspend fun doWork(): Result {
        try {
            // A missing index defaults to -1, which clampSubList reads as not given.
            val startHomeIndex =
                inputData.getInt(PARAM_HOME_COLLECTION_SCROLL_START_INDEX, -1)
            val endHomeIndex =
                inputData.getInt(PARAM_HOME_COLLECTION_SCROLL_END_INDEX, -1)
            val startTopicIndex =
                inputData.getInt(PARAM_TOPIC_COLLECTION_SCROLL_START_INDEX, -1)
            val endTopicIndex =
                inputData.getInt(PARAM_TOPIC_COLLECTION_SCROLL_END_INDEX, -1)
            // A missing array becomes an empty list, so the use case always receives non-null
            // lists.
            val homeCollectionIds =
                inputData.getStringArray(PARAM_HOME_DISPLAYED_TEG_IDs)?.toList() ?: emptyList()
            val topicCollectionIds =
                inputData.getStringArray(PARAM_TOPIC_DISPLAYED_TEG_IDs)?.toList() ?: emptyList()
            val allCollectionIds =
                inputData.getStringArray(PARAM_DISPLAYED_TEG_IDs)?.toList() ?: emptyList()

            val progress = withContext(Dispatchers.IO) {
                val homeVisiblePartIds =
                    clampSubList(homeCollectionIds, startHomeIndex, endHomeIndex)
                val topicVisiblePartIds =
                    clampSubList(topicCollectionIds, startTopicIndex, endTopicIndex)

                // withContext waits for any children launched in this scope, so work the use case
                // starts in it finishes before the result is returned.
                prefetchArticleDataUseCase(
                    coroutineScope = this,
                    homeCollectionIds = homeVisiblePartIds,
                    topicCollectionIds = topicVisiblePartIds,
                    tegIds = allCollectionIds,
                )
            }

            return Result.success(progress)
        } catch (ex: Exception) {
            // Run attempts 0 to 2 retry, and after that the work is marked failed.
            return if (runAttemptCount < 3)
                Result.retry()
            else
                Result.failure()
        }
    }

    // An index of -1 means it was not given; the end index is capped at the list size
    private fun clampSubList(list: List<String>, start: Int, end: Int): List<String> =
        if (start != -1 && end != -1) {
            // With both indices given, for example start 2 and end 10 on a 5-item list, the end is
            // capped to 5 and items 2 to 4 are returned.
            list.subList(
                minOf(start, end, list.size),
                if (end > list.size) {
                    list.size
                } else {
                    end
                }
            )
        } else if (start != -1 && start < list.size) {
            // With only a start inside the list, for example start 3 on 5 items, items 3 and 4 are
            // returned.
            list.subList(
                start,
                list.size
            )
        } else {
            // A missing start, or a start past the end when no end is given, keeps the whole list.
            list
        }

    /**
     * The code that builds this worker's input must use these same keys.
     */
    companion object {
        internal const val PARAM_HOME_COLLECTION_SCROLL_START_INDEX =
            "param-home-start-index"
        internal const val PARAM_HOME_COLLECTION_SCROLL_END_INDEX =
            "param-home-end-index"
        internal const val PARAM_TOPIC_COLLECTION_SCROLL_START_INDEX =
            "param-topic-start-index"
        internal const val PARAM_TOPIC_COLLECTION_SCROLL_END_INDEX =
            "param-topic-end-index"
        internal const val PARAM_HOME_DISPLAYED_TEG_IDs =
            "param-home-teg-ids"
        internal const val PARAM_TOPIC_DISPLAYED_TEG_IDs =
            "param-topic-teg-ids"
        internal const val PARAM_DISPLAYED_TEG_IDs =
            "param-teg-ids"
    }
}
