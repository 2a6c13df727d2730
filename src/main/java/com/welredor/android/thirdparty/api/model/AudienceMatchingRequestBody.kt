/*
 * Request payload holding the identities list, serialized by
 * AudienceMatchingRequestBodyJsonAdapter.
 */
package com.welredor.android.thirdparty.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AudienceMatchingRequestBody(
    val identities: List<Identity>
)
