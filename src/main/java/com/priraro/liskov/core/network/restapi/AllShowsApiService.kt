/*
 * Loads the all-shows component with one GET that takes no parameters; the path is a public
 * constant, readable without a service instance.
 */
package com.priraro.liskov.core.network.restapi

import androidx.annotation.Keep
import com.priraro.liskov.core.network.model.components.AllShowsComponentResponse
import retrofit2.http.GET

@Keep
interface AllShowsApiService {

    @GET(ALL_SHOWS_PATH)
    suspend fun getAllShows(): AllShowsComponentResponse

    companion object {
        const val ALL_SHOWS_PATH = "eco/user/all/mobile-bff/api/v1/components/all-shows"
    }
}
