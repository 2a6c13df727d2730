/*
 * Looks up entitlements for store purchase ids. Retrofit repeats iap_id once per list element, and
 * a null countryCode leaves country_code out.
 */
package com.priraro.liskov.core.network.restapi

import com.priraro.liskov.core.network.model.entitlements.EntitlementsApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface EntitlementsIapService {

    @GET("teg/user/entitlements/api/v1/iap")
    suspend fun getEntitlementsByIapIds(
        @Query("iap_id") iapIds: List<String>,
        @Query("country_code") countryCode: String?
    ): EntitlementsApiResponse
}
