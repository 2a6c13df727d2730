package account.model

/**
 * The kind of account the user signed in with, as the account's accountType string names it
 * ("B2C" for a consumer, "B2B_GROUP" for a member of a business group).
 */
enum class AccountType {
    B2C,
    B2B_GROUP,
    ;

    companion object {
        /**
         * The type whose name is [name], or null for any other string.
         */
        fun fromName(name: String): AccountType? = entries.firstOrNull { it.name == name }
    }
}
