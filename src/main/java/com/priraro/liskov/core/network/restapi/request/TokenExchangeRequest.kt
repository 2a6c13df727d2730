/*
 * Holds the five non-null string fields of a token exchange request, each mapped to its snake_case
 * JSON key.
 */
package com.priraro.liskov.core.network.restapi.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TokenExchangeRequest(
    @field:Json(name = "client_id") val clientId: String,
    @field:Json(name = "code") val code: String,
    @field:Json(name = "code_verifier") val codeVerifier: String,
    @field:Json(name = "grant_type") val grantType: String,
    @field:Json(name = "redirect_url") val redirectUrl: String,
)
