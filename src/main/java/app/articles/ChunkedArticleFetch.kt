/*
 * Fetches articles for a list of ids in sequential chunks of 20 through the repository, which also
 * stores them, and appends every result to a list the caller owns. The time for each chunk is
 * logged, followed by the overall time and article count.
 */
package app.articles

import app.article2.ArticleModel
import ol1.Logger3

suspend fun chunkedArticleFetch(
    articleIds: List<String>,
    repository: ArticleRepository,
    allArticles: MutableList<ArticleModel>
) {
    val chunkSize = 20
    // 45 ids give chunks of 20, 20 and 5; an empty list gives no chunks, so only the summary lines
    // are logged.
    val chunks = articleIds.chunked(chunkSize)
    var totalArticlesFetched = 0

    Logger3.instance.log("Number of ToC: ${articleIds.size}id's, Number of chunk=${chunks.size}")

    val startTime = System.currentTimeMillis()
    chunks.forEachIndexed { i, chunk ->
        Logger3.instance.log("------------------------------------")
        Logger3.instance.log("Chunk-${i + 1}: ${chunk.size}id's")
        val chunkStartTime = System.currentTimeMillis()
        val startTimeFetchAndStore = System.currentTimeMillis()
        val articles = repository.fetchArticlesAndStore(chunk)
        val endTimeFetchAndStore = System.currentTimeMillis()
        Logger3.instance.log("Fetch CP2 data completed (${endTimeFetchAndStore - startTimeFetchAndStore}ms), ${articles.size} articles")
        val chunkEndTime = System.currentTimeMillis()
        Logger3.instance.log("Chunk Completed (${chunkEndTime - chunkStartTime}ms)")

        totalArticlesFetched += articles.size
        // Results are appended without clearing, so anything already in the caller's list stays
        // there.
        allArticles.addAll(articles)

    }
    val endTime = System.currentTimeMillis()
    Logger3.instance.log("------------------------------------")
    Logger3.instance.log("All Chunk Completed (${endTime - startTime}ms), $totalArticlesFetched Articles")
}
