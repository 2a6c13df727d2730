/*
 * Loads the shows page. legacy is sent only when it is non-null, so getPodcastsPage() sends no
 * query at all. The path is a public constant.
 */
package com.priraro.liskov.core.network.restapi

import androidx.annotation.Keep
import com.priraro.liskov.core.network.model.podcasts.PodcastsPageResponse
import retrofit2.http.GET
import retrofit2.http.Query

@Keep
interface PodcastsPageApiService {

    @GET(PODCASTS_PAGE_PATH)
    suspend fun getPodcastsPage(
        @Query("legacy") legacy: Boolean? = null
    ): PodcastsPageResponse

    companion object {
        const val PODCASTS_PAGE_PATH = "eco/user/all/mobile-bff/api/v1/pages/shows"
    }
}
