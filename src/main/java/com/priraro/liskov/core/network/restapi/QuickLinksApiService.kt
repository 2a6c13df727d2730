/*
 * Loads the quick-links component with one GET that takes no parameters; its path is a public
 * constant, readable without a service instance.
 */
package com.priraro.liskov.core.network.restapi

import androidx.annotation.Keep
import com.priraro.liskov.core.network.model.components.QuickLinksComponentsResponse
import retrofit2.http.GET

@Keep
interface QuickLinksApiService {

    @GET(QUICK_LINKS_PATH)
    suspend fun getQuickLinks(): QuickLinksComponentsResponse

    companion object {
        const val QUICK_LINKS_PATH = "eco/user/all/mobile-bff/api/v1/components/quick-links"
    }
}
