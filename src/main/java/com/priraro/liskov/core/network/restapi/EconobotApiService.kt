/*
 * Declares a Retrofit search call: a suspending GET to api/search that sends query, date
 * restriction, page and limit as URL parameters.
 */
package com.priraro.liskov.core.network.restapi

import com.priraro.liskov.core.network.model.EconobotSearchResult
import retrofit2.http.GET
import retrofit2.http.Query

interface EconobotApiService {
    @GET("api/search")
    suspend fun search(
        @Query("q") query: String,
        @Query("date_restrict") dateRestrict: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): EconobotSearchResult
}
