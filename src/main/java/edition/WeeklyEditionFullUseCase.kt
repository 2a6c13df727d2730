/*
 * A weekly edition in full, as the weekly screen shows it: the server's edition (FindEdition, by
 * its id) with its sections and their article teasers, mapped with toMiveVia.
 */
package edition

import app.edition.MiveViaContent
import com.apollographql.apollo.cache.normalized.FetchPolicy
import editiondata.MiveViaData
import editionui.toMiveVia
import weeklydomain.LoadEditionUseCase

class WeeklyEditionFullUseCase(private val loadEditionUseCase: LoadEditionUseCase) {
    /** The edition, or null when the server has none under [editionId]; a failed fetch fails the result. */
    suspend fun execute(editionId: String, fetchPolicy: FetchPolicy): Result<MiveViaContent?> = runCatching {
        loadEditionUseCase.load(editionId, fetchPolicy == FetchPolicy.NetworkOnly)?.let { MiveViaData(it).toMiveVia(emptyList()) }
    }
}
