/*
 * Decodes a complete token response from JSON, and every field must be present for decoding to
 * succeed.
 */
package app.salesforce

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * codeVerifier reads the sfdc_community_url key and grantType reads sfdc_community_id; signature,
 * scope and id use their property names as keys.
 */
@Serializable
data class SFTokenData(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("refresh_token")
    val refreshToken: String,
    @SerialName("sfdc_community_url")
    val codeVerifier: String,
    @SerialName("sfdc_community_id")
    val grantType: String,
    val signature: String,
    val scope: String,
    @SerialName("id_token")
    val idToken: String,
    @SerialName("instance_url")
    val instanceUrl: String,
    val id: String,
    @SerialName("token_type")
    val tokenType: String,
    @SerialName("issued_at")
    val issuedAt: Long
)
