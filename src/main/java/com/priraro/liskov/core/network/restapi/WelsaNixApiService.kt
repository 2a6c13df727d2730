/*
 * Fetches ad targeting for one page: the page address goes out as the url query value, and the
 * reply is parsed into WelsaNixResponse.
 */
package com.priraro.liskov.core.network.restapi

import androidx.annotation.Keep
import com.priraro.liskov.core.network.model.ads.WelsaNixResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

@Keep
interface WelsaNixApiService {

    @Headers("Cache-Control: no-cache")
    @RequiresSubscription
    @GET("eco/user/all/bff/api/v1/ads")
    suspend fun getWelsaNix(
        @Query("url") url: String
    ): WelsaNixResponse
}
