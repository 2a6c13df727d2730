/*
 * Holds the custom_attributes object nested in SalesForceJWTData. CustomAttributeSerializer reads
 * and writes it, and that serializer's descriptor sets the wire names, so accountId travels as
 * "AccountId". customerSegment, numberOfTerms and businessAccountKnownName stay null when absent.
 */
package auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = CustomAttributeSerializer::class)
public data class CustomAttribute(
    public val accountId: String,
    @SerialName("AccountType")
    public val accountType: String,
    @SerialName("ContactId")
    public val contactId: String,
    @SerialName("CustomerSegment")
    public val customerSegment: String?,
    @SerialName("CustomerType")
    public val customerType: String,
    @SerialName("IsEmailVerified")
    public val isEmailVerified: String,
    @SerialName("NumberOfTerms")
    public val numberOfTerms: String?,
    @SerialName("businessAccountKnownName")
    public val businessAccountKnownName: String?,
) {
    public companion object
}
