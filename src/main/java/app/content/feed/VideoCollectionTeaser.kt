/*
 * A named, typed video playlist that holds both an element-untyped videos list and a Flow of paged
 * FeaturedVideoData.
 */
package app.content.feed

import androidx.paging.PagingData
import app.model.article.FeaturedVideoData
import kotlinx.coroutines.flow.Flow

data class VideoCollectionTeaser(
    val name: String,
    val type: String,
    val playlistId: String,
    val videos: List<*>,
    val videosState: Flow<PagingData<FeaturedVideoData>>
)
