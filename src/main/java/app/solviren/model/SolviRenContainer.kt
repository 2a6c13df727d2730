/*
 * Serializable record for one account, holding a last-update date and a set of read article ids.
 */
package app.solviren.model

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class SolviRenContainer(val accountId: String,
                                val lastUpdateDate: LocalDate,
                                val readArticles: Set<String>)
