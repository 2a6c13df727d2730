package account.model

import kotlinx.serialization.Serializable

/**
 * Customer account information.
 *
 * @property customerSegment Customer's segment
 * @property email The user's email address
 * @property emailVerified Whether the email address has been verified
 * @property expiredAt Expiry time of this account session
 * @property familyName The user's last name
 * @property givenName The user's first name
 * @property name The user's full name
 * @property nickname The user's nickname
 * @property numberOfTerms Number of terms they have agreed
 * @property preferredUsername Username chosen by the user
 * @property refreshToken A token which can be used to obtain further access and id tokens for the user
 */
@Serializable
data class Account(
    val accountId: String,
    val accountType: String,
    val contactId: String,
    val customerSegment: String?,
    val customerType: String,
    val email: String,
    val emailVerified: Boolean,
    val expiredAt: Long,
    val familyName: String?,
    val givenName: String?,
    val name: String?,
    val nickname: String?,
    val numberOfTerms: String?,
    val owner: String?,
    val preferredUsername: String?,
    val productEntitlements: ProductEntitlement? = null,
    val baseProductEntitlements: ProductEntitlement? = null,
    val refreshToken: String,
    val idToken: String,
) {
    /**
     * The empty companion lets helpers be declared on Account.Companion from other files. When
     * decoding, only productEntitlements and baseProductEntitlements may be missing, and they
     * become null. Every other field has no default and must be present, even nullable ones.
     */
    companion object
}
