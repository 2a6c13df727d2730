package app.tags

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.article2.textBlock
import app.collection.teaser.CollectionArticle
import app.collection.teaser.CollectionGroupItem
import app.collection.teaser.CollectionItemBase
import app.collection.teaser.CollectionSubGroup
import app.collection.teaser.DefaultCollectionTeaser
import app.content.feed.ArticleTeaser
import app.content2.ArticleTeaserFragment
import app.content2.CollectionComponentFragment
import app.coroutine9.AuthQueryRunner
import app.entitlement.ui.ItemType
import app.graphql.Edge2
import app.graphql.FindTag
import app.graphql.FindTagArticlesQuery
import app.graphql.FindTagQuery
import app.graphql.SearchEditionsEdge
import app.model.content.CollectionType
import app.schema.PaginationArguments
import app.schema.PagingType
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.priraro.liskov.core.model.ContentBrand
import com.priraro.liskov.core.model.topic.FlyTitleDisplay
import editionui.toTeaser
import kotlinx.coroutines.flow.Flow
import topic.ui.TagCollectionUiModel
import topic.ui.TopicUiModel

/**
 * A topic page as the server gives it, always from the network: the topic (FindTag, by id, else by
 * slug) with its introduction and its own collections, and its articles page by page
 * (FindTagArticles, by the topic's id, PAGE_SIZE a page). The tag repository (TagRepository, TagPagingSource), which keeps them in
 * the app database between visits, is not in the build: its topic DAO (app.content3.ContentStore)
 * and article loader need more than small mends (left-out.tsv).
 */
class TagPageSource(private val graphQlService: AuthQueryRunner) {

    /** The topic of [tagId] (else of [slug]); its collections in the server's order. */
    suspend fun topic(tagId: String?, slug: String?): TopicUiModel {
        val query = when {
            tagId != null -> FindTagQuery(tagId = Optional.present(tagId), pagingInfo = paging(1), includeImageCredits = Optional.Present(true))
            slug != null -> FindTagQuery(slug = Optional.present(slug), pagingInfo = paging(1), includeImageCredits = Optional.Present(true))
            else -> throw IllegalArgumentException("A topic is opened by its id or its slug")
        }
        val tag = graphQlService.executeQuery(query, FetchPolicy.NetworkOnly).dataOrThrow().findTag
            ?: throw NoSuchElementException("No topic ${tagId ?: slug}")
        return tag.toTopicUiModel()
    }

    /** The articles of the topic [tagId], as the topic's list shows them, page after page. */
    fun articles(tagId: String): Flow<PagingData<CollectionItemBase>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false)) { ArticlesPagingSource(tagId) }.flow

    /**
     * The articles of page [page] (from 1) of the topic [tagId], after the number of edges the
     * server gave for it (an edge may hold no article).
     */
    suspend fun articlesPage(tagId: String, page: Int): Pair<Int, List<ArticleTeaser>> {
        val query = FindTagArticlesQuery(Optional.present(tagId), paging(page), Optional.present(true))
        val edges = graphQlService.executeQuery(query, FetchPolicy.NetworkOnly).dataOrThrow().findTag?.articles?.edges.orEmpty()
        return edges.size to edges.mapNotNull { (it as? Edge2)?.node?.articleTeaserFragment?.toTeaser() }
    }

    private inner class ArticlesPagingSource(private val tagId: String) : PagingSource<Int, CollectionItemBase>() {
        override fun getRefreshKey(state: PagingState<Int, CollectionItemBase>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CollectionItemBase> {
            val page = params.key ?: 1
            return try {
                val (edgeCount, teasers) = articlesPage(tagId, page)
                val start = (page - 1) * PAGE_SIZE
                val items = teasers.mapIndexed { index, teaser ->
                    CollectionGroupItem(CollectionSubGroup(CollectionArticle(teaser, ItemType.ARTICLE), null), start + index)
                }
                LoadResult.Page(items, prevKey = null, nextKey = if (edgeCount < PAGE_SIZE) null else page + 1)
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }
    }

    private fun paging(page: Int) = PaginationArguments(
        pageSize = Optional.present(PAGE_SIZE),
        pageNumber = Optional.present(page),
        pagingType = Optional.present(PagingType.OFFSET),
    )

    private fun FindTag.toTopicUiModel(): TopicUiModel {
        val rich = richTopic
        val collections = rich?.components.orEmpty().mapNotNull { it?.collectionComponentFragment?.toCollectionTeaser() }
        val firstArticles = articles?.edges.orEmpty().mapNotNull { (it as? SearchEditionsEdge)?.node?.articleTeaserFragment?.toTeaser() }
        val tagCollection = DefaultCollectionTeaser(
            id, name, CollectionType.STANDARD,
            firstArticles.map { CollectionSubGroup(CollectionArticle(it, ItemType.ARTICLE), null) },
        )
        return TopicUiModel(
            id = id,
            slug = slug,
            title = name,
            description = description,
            brand = ContentBrand.entries.find { it.value == rich?.brand?.rawValue } ?: ContentBrand.UNKNOWN,
            imageUrl = rich?.identity?.url,
            collections = collections,
            tagCollection = TagCollectionUiModel(tagCollection),
            introductions = rich?.introduction.orEmpty().mapNotNull { part ->
                part?.annotatedTextFragment?.let { textBlock("PARAGRAPH", it.text, it.textJson) }
            },
            flyTitleDisplay = FlyTitleDisplay.SHOW_FLY_TITLE,
        )
    }

    private fun CollectionComponentFragment.toCollectionTeaser(): DefaultCollectionTeaser? {
        val items = onStandardCollection?.items ?: return null
        val groups = items.mapNotNull { item ->
            val article = item.collectionItemFragment.onCollectionArticleItem?.article?.articleTeaserFragment
                ?: item.collectionItemFragment.onCollectionRelatedArticleItem?.article?.articleTeaserFragment
            article?.toTeaser()?.let { CollectionSubGroup(CollectionArticle(it, ItemType.ARTICLE), null) }
        }
        return DefaultCollectionTeaser(id, headline.orEmpty(), CollectionType.STANDARD, groups)
    }

    companion object {
        const val PAGE_SIZE = 16
    }
}
