/*
 * Fetches one page of a tag's articles from the GraphQL service and persists it, with both steps
 * on the IO dispatcher. The saved rows carry the page keys and positions that the remote mediator
 * reads back to choose later pages.
 */
package app.tags

import androidx.paging.LoadType
import app.articles2.ArticleDataUtil
import app.articles2.ArticleRepository
import app.carousel.CollectionArticleItem
import app.config4.EnvironmentProvider
import app.content3.ContentStore
import app.coroutine9.AuthQueryRunner
import app.error.ErrorInfo
import app.tags2.TagArticleEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class TagRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val articleRepository: ArticleRepository,
    private val graphQlService: AuthQueryRunner,
    private val topicDao: ContentStore,
    private val articleDataUtil: ArticleDataUtil,
    private val environmentProvider: EnvironmentProvider
){

    suspend fun fetchPageOfLatestTagArticlesFromNetwork(tagId: String, pageNo: Int, errorInfo: ErrorInfo): List<CollectionArticleItem> = withContext(ioDispatcher) {
        graphQlService.findTagArticles(tagId, pageNo, errorInfo)
    }

    suspend fun saveTagArticles(
        articles: List<CollectionArticleItem>,
        loadType: LoadType,
        tagId: String,
        page: Int
    ): Unit = withContext(ioDispatcher) {
        // An empty page writes nothing, so an empty refresh keeps the rows already stored.
        if (articles.isEmpty()) return@withContext

        if (loadType == LoadType.REFRESH) {
            // Clearing on refresh happens before the position lookup, so the new page's positions
            // are based on the tag's rows after the clear.
            topicDao.deleteTagArticles(tagId)
        }

        // Article bodies are stored separately; the tag rows below refer to them only by content
        // id.
        articleRepository.saveArticles(articles.map { it.article })

        // Every row of a page shares the same keys: page 1 gets prev null and next 2; page 3 gets
        // prev 2 and next 4.
        val prevKey = if (page == 1) null else page - 1
        val nextKey = if (articles.isEmpty()) null else page + 1

        // New entries are positioned after the ones already stored for this tag
        val startPosition = topicDao.getMaxTagArticlePosition(tagId) + 1

        // Positions continue the tag's sequence: with a stored maximum of 31, a 16-item page takes
        // positions 32 to 47.
        val tagArticleEntities = articles.mapIndexed { index, item ->
            TagArticleEntity(
                tagId = tagId,
                articleId = item.article.contentId().id,
                position = startPosition + index,
                articleAdvertOverrides = item.overrides,
                articleAudioType = item.type,
                articlePrevKey = prevKey,
                articleNextKey = nextKey,
            )
        }

        topicDao.insertTagArticles(tagArticleEntities)
    }
}
