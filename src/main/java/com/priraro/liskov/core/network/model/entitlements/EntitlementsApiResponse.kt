/*
 * Top-level entitlements response wrapping the required economist payload, which toEntitlements
 * flattens into an ExecutionContext.
 */
package com.priraro.liskov.core.network.model.entitlements

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ph0.ExecutionContext
import ph0.FreePreviewStory

@JsonClass(generateAdapter = true)
data class EntitlementsApiResponse(
    @Json(name = "economist") val economist: EconomistEntitlementsData,
) {
    /**
     * Converts this response to an [ExecutionContext] built from the active entitlements and the sampling items.
     */
    fun toEntitlements(): ExecutionContext {
        // Reads only the active block and ignores base; a missing sampling or items list gives no
        // preview stories, and null products become an empty list.
        return ExecutionContext(
            entitlements = economist.active.fcx.entitlements,
            freePreviewStories = economist.sampling?.items?.map { FreePreviewStory(id = it.id, headline = it.title) } ?: listOf(),
            products = economist.active.fcx.products ?: emptyList(),
        )
    }
}
