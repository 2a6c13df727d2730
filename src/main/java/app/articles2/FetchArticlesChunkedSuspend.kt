/*
 * Fetches table-of-contents articles in chunks of 20 ids and appends each chunk's results, in
 * order, to the caller's resultList, logging sizes and timings along the way. Chunks run one after
 * another: each fetch is awaited before the next chunk starts.
 */
package app.articles2

import app.article2.ArticleDisplay
import app.logging4.SubscriberRegistry
import app.textmenu2.Utils

class FetchArticlesChunkedSuspend(
    private val tocIds: List<String>,
    private val articleRepository: ArticleRepository,
    private val resultList: ArrayList<ArticleDisplay>,
) {

    suspend operator fun invoke() {

        // Fetch ToC articles one chunk of 20 ids at a time
        tocIds.chunked(20).let {
            SubscriberRegistry.lock.log(
                "Number of ToC: ${tocIds.size}id's, Number of chunk=${
                    it.size
                }"
            )
            // Counts the articles actually returned, which can differ from the number of ids
            // requested.
            var articleCounter = 0
            val allChunksStartTime = System.currentTimeMillis()
            // Example: 45 ids give chunks of 20, 20 and 5, logged as Chunk-1 to Chunk-3.
            it.forEachIndexed { index, chunk ->
                SubscriberRegistry.lock.log("------------------------------------")
                SubscriberRegistry.lock.log("Chunk-${index + 1}: ${chunk.size}id's")
                val chunkStartTime = System.currentTimeMillis()
                val fetchStartTimeMillis = System.currentTimeMillis()
                val chunkCpArticles = articleRepository.fetchArticlesFromCp2(chunk)
                val fetchEndTimeMillis = System.currentTimeMillis()
                SubscriberRegistry.lock.log(
                    "Fetch CP2 data completed (${fetchEndTimeMillis - fetchStartTimeMillis}ms), ${chunkCpArticles.size} articles"
                )
                // Measured from chunkStartTime, so it is close to the fetch time logged just
                // above.
                val chunkCompletion = System.currentTimeMillis() - chunkStartTime
                SubscriberRegistry.lock.log(
                    Utils.concatLongStrings(chunkCompletion, "Chunk Completed (", "ms)")
                )
                articleCounter += chunkCpArticles.size
                // resultList is owned by the caller and is only appended to, so anything already
                // in it stays.
                resultList.addAll(chunkCpArticles)
            }

            val allFetchEndMillis = System.currentTimeMillis()
            SubscriberRegistry.lock.log("------------------------------------")
            SubscriberRegistry.lock.log(
                "All Chunk Completed (${allFetchEndMillis - allChunksStartTime}ms), ${articleCounter} Articles"
            )
        }
    }
}
