/*
 * Serializable store key that scopes cached all-shows data to one account.
 */
package app.allshows

import kotlinx.serialization.Serializable

@Serializable
data class AllShowsKey(
    val accountScope: String,
)
