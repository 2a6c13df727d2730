/*
 * Wraps article, tag and teaser lookups so that repository and network calls run on the injected
 * ioDispatcher. loadArticleList runs a TagQuery on the content store's database and resolves each
 * returned row to a stored article. It decodes that article with the Moshi adapter and pairs it
 * with the row's overrides, index and type. fetchContent hands the search to
 * ExtendedSearchBuilder, together with the GraphQL query runner.
 */
package app.tags

import androidx.room.util.performSuspending
import app.carousel.CollectionArticleItem
import app.content3.ArticleDao2
import app.content3.ContentStore
import app.content3.TagQuery
import app.articles2.ArticleDataUtil
import app.articles2.ArticleRepository
import app.config4.EnvironmentProvider
import app.configservice.ConfigService
import app.coroutine9.AuthQueryRunner
import app.game.GameRepository
import app.core.AppCompatDelegateBase
import app.remoteconfig2.RemoteConfigSource
import app.topic.Topic2
import com.priraro.liskov.core.database.AppDatabase
import com.priraro.liskov.core.model.ArticleEntityData
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ContentSyncRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val tagRepository: TagRepository,
    private val articleRepository: ArticleRepository,
    private val graphQlService: AuthQueryRunner,
    val topicDao: ContentStore,
    private val articleDao: ArticleDao2,
    private val appDatabase: AppDatabase,
    private val collectionJsonAdapter: JsonAdapter<CollectionSnapshot>,
    private val articleEntityDataJsonAdapter: JsonAdapter<ArticleEntityData>,
    private val articleBodyPartsJsonAdapter: JsonAdapter<List<ArticleBodyPart>>,
    private val articleDataUtil: ArticleDataUtil,
    private val environmentProvider: EnvironmentProvider,
    private val calveRaService: ConfigService,
    private val configService: ConfigService,
    private val configRepository: RemoteConfigSource,
    private val gameRepository: GameRepository
) {

    /**
     * Switches to ioDispatcher so the repository lookup runs off the caller's thread; the Result
     * is passed back unchanged.
     */
    private suspend fun loadArticles(arg: String, queryOption: String): Result<ArticleResponse> {
        return withContext(ioDispatcher) {
            articleRepository.findTagLoader(arg, queryOption)
        }
    }

    /**
     * Same dispatcher switch as loadArticles; the return type is whatever
     * articleRepository.updateArticle returns.
     */
    private suspend fun updateArticle(articleId: String, tagId: String) = withContext(ioDispatcher) {
        articleRepository.updateArticle(articleId, tagId)
    }

    /**
     * Returns nothing, so callers see only completion or a thrown exception from saveEntry.
     */
    private suspend fun saveEntry(
        articles: Topic2
    ) {
        withContext(ioDispatcher) {
            articleRepository.saveEntry(articles)
        }
    }

    /**
     * Rows with no stored article, or whose entity fails to decode, are dropped by mapNotNull, so
     * the result can be shorter than the query result while keeping its row order.
     */
    suspend fun loadArticleList(searchKey: String): List<CollectionArticleItem> {
        val dao = articleDao
        val db = topicDao
        // Runs TagQuery for searchKey through Room's performSuspending on the content store's own
        // database.
        val tagArticles = performSuspending(db.database, true, false, TagQuery(searchKey, db, 0))

        return tagArticles.mapNotNull { tagArticle ->
            val entity = dao.getArticleByUrl(tagArticle.articleId)
            if (entity == null) {
                null
            } else {
                // decodeArticleEntity may yield null, and the safe call then skips toArticle,
                // which leads to the row being dropped.
                val dataObj = AppCompatDelegateBase.decodeArticleEntity(
                    entity,
                    articleEntityDataJsonAdapter
                )?.toArticle()
                if (dataObj == null) {
                    null
                } else {
                    CollectionArticleItem(
                        entity = dataObj,
                        overrides = tagArticle.overrides,
                        index = tagArticle.index,
                        tagId = tagArticle.type
                    )
                }
            }
        }
    }

    suspend fun fetchContent(
        searchTerm: String,
        taxonomy: String? = null,
        sectionGuid: Boolean = false
    ): Result<TeaserGroup> {
        // Unless the caller passes them, taxonomy is null and sectionGuid is false, and both are
        // forwarded as given.
        return withContext(ioDispatcher) {
            ExtendedSearchBuilder().loadTeasersOnLandingScreen(
                searchTerm,
                graphQlService,
                taxonomy,
                sectionGuid
            )
        }
    }
}
