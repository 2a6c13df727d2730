/*
 * Serializable wrapper whose single required field holds an Economist value.
 */
package account.model

import kotlinx.serialization.Serializable

@Serializable
internal data class EntitlementsData(
    val economist: Economist
)
