/*
 * Holds token claims: the email, optional name fields, the exp expiry as a Long and a nested
 * CustomAttribute. SalesForceJWTDataSerializer maps the name properties to snake-case keys such as
 * preferred_username.
 */
package auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = SalesForceJWTDataSerializer::class)
public data class SalesForceJWTData(
    public val email: String,
    public val preferredUsername: String?,
    public val name: String?,
    public val givenName: String?,
    public val familyName: String?,
    public val nickname: String?,
    @SerialName("exp") public val expiredAt: Long,
    @SerialName("custom_attributes") public val customAttribute: CustomAttribute,
) {
    public companion object;
}
