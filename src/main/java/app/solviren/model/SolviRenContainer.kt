package app.solviren.model

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * A Set keeps each read article id once, so duplicates collapse.
 */
@Serializable
data class SolviRenContainer(val accountId: String,
                                val lastUpdateDate: Instant,
                                val readArticles: Set<String>)
