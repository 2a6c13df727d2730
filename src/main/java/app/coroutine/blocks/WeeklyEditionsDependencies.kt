/*
 * The weekly editions for the browse-editions screen, page by page: the server's editions search
 * (weekly editions of the device's country, 24 a page, pages numbered from 1), each edition mapped
 * to its card. No edition is stored while the app database is out of the build, so no remote
 * mediator fills a local table: [weeklyEditionsRemoteMediator] is null and the pager reads the
 * server through [pagingSource].
 */
package app.coroutine.blocks

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.map
import app.coroutine9.AuthQueryRunner
import app.datetime.DateFormatter
import app.graphql.SearchEditionsQuery
import app.graphql.Node4 as Node
import app.schema.EditionTypeHolder
import app.schema.PaginationArguments
import app.schema.PagingType
import app.schema.SearchEditionFilter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import edition.weekly.model.MiveViaCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

class WeeklyEditionsDependencies(private val graphQlService: AuthQueryRunner) {

    @OptIn(ExperimentalPagingApi::class)
    val weeklyEditionsRemoteMediator: RemoteMediator<Int, Node>? = null

    fun pagingSource(): PagingSource<Int, Node> = EditionsPagingSource(graphQlService)

    /** One page (the first is 1) of the weekly editions, as the list's pager asks for it. */
    suspend fun editions(page: Int): List<Node> = searchEditions(graphQlService, page)

    /** The pages of editions as the screen's cards. */
    fun editionCards(pages: Flow<PagingData<Node>>): Flow<PagingData<MiveViaCard>> =
        pages.map { page -> page.map { it.toCard() } }

    private fun Node.toCard(): MiveViaCard {
        val published = datePublished.toString()
        val date = runCatching { LocalDate.parse(published.take(10)) }.getOrNull()
        return MiveViaCard(
            id = id,
            tegId = tegId,
            parentId = null,
            headline = headline.orEmpty(),
            imageUrl = cover?.editionCoverFragment?.url.orEmpty(),
            datePublished = date?.let {
                it.format(DateTimeFormatter.ofPattern("MMM d'${DateFormatter.ordinalSuffix(it.dayOfMonth)}' yyyy", Locale.getDefault()))
            } ?: published,
            isPublishedTodayOrUpcoming = date != null && !date.isBefore(LocalDate.now()),
        )
    }

    private class EditionsPagingSource(private val graphQlService: AuthQueryRunner) : PagingSource<Int, Node>() {
        override fun getRefreshKey(state: PagingState<Int, Node>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Node> {
            val page = params.key ?: 1
            return try {
                val editions = searchEditions(graphQlService, page)
                // Only an empty page ends paging.
                LoadResult.Page(editions, if (page == 1) null else page - 1, if (editions.isEmpty()) null else page + 1)
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }
    }

    private companion object {
        const val PAGE_SIZE = 24

        suspend fun searchEditions(graphQlService: AuthQueryRunner, page: Int): List<Node> {
            val query = SearchEditionsQuery(
                PaginationArguments(
                    pageSize = Optional.present(PAGE_SIZE),
                    pageNumber = Optional.present(page),
                    pagingType = Optional.present(PagingType.OFFSET),
                ),
                Optional.present(
                    SearchEditionFilter(Optional.present(listOf(EditionTypeHolder.WEEKLY)), Optional.present(Locale.getDefault().country)),
                ),
            )
            val response = graphQlService.executeQuery(query, FetchPolicy.NetworkOnly)
            val data = response.data ?: throw response.exception ?: IllegalStateException("No editions in the response")
            return data.searchEditions?.edges.orEmpty().mapNotNull { it?.node }
        }
    }
}
