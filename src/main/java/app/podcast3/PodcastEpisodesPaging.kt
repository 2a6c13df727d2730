/*
 * A show's episodes as pages for the show page's list: offset pages from the server
 * (RemotePodcastShowLoader), the first numbered 1, each as large as the request asks, or 20 when
 * the request's size is none (the remote config's episode page size is 0 until a value is fetched).
 * A page shorter than the page size is the last. A failed page is a load error that the list can
 * retry. Once the first page has come, the request's onFirstPageLoaded runs.
 */
package app.podcast3

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.podcast2.EpisodesPagingRequest
import kotlinx.coroutines.flow.Flow
import podcast.Episode

class PodcastEpisodesPaging(
    private val loader: RemotePodcastShowLoader,
) {
    fun getEpisodes(request: EpisodesPagingRequest): Flow<PagingData<Episode>> {
        val pageSize = request.pageSize.takeIf { it > 0 } ?: DEFAULT_PAGE_SIZE
        return Pager(PagingConfig(pageSize = pageSize, initialLoadSize = pageSize, enablePlaceholders = false)) {
            EpisodePages(request, pageSize)
        }.flow
    }

    private inner class EpisodePages(
        private val request: EpisodesPagingRequest,
        private val pageSize: Int,
    ) : PagingSource<Int, Episode>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Episode> {
            val page = params.key ?: FIRST_PAGE
            val result = loader.fetchShowEpisodes(request.podcastId, request.slug, request.showType, page, pageSize, request.season)
            val episodes = result.getOrElse { return LoadResult.Error(it) }
            if (page == FIRST_PAGE) request.onFirstPageLoaded()
            return LoadResult.Page(
                data = episodes,
                prevKey = if (page == FIRST_PAGE) null else page - 1,
                nextKey = if (episodes.size < pageSize) null else page + 1,
            )
        }

        override fun getRefreshKey(state: PagingState<Int, Episode>): Int? = null
    }

    private companion object {
        const val FIRST_PAGE = 1
        const val DEFAULT_PAGE_SIZE = 20
    }
}
