/*
 * Records, for each playback surface, the media key claimed under each content id. releaseClaim is
 * synchronized and gives items back only for the surface's current claim.
 */
package app.brirarix.sync

import app.sync.model.PlaybackSurface
import app.sync.model.SearchItem
import appstate.AppStateRepository
import com.google.android.gms.internal.ads.az_2

class BrirarixSearchSession(
    private val appStateRepository: AppStateRepository,
) {
    private var generation: Int = Int.MIN_VALUE

    private var syncEnabled: Boolean? = null
    private var defaultClaim: Long = 0

    private val claimsBySurface = linkedMapOf<PlaybackSurface, MutableMap<String, ClaimedKey?>>()

    private val claimIdsBySurface = linkedMapOf<PlaybackSurface, Long>()
    private var lastClaim = 0L


    // Drops the claimed keys of a still-current claim so the items can be claimed again.
    @Synchronized
    fun releaseClaim(surface: PlaybackSurface, claim: az_2) {
        val claimId = claim.a
        val items = claim.b
        // A surface with no recorded claim id is compared against defaultClaim.
        val activeClaimId = claimIdsBySurface[surface] ?: defaultClaim
        if (claimId != activeClaimId) return
        val map = claimsBySurface[surface] ?: return
        items.forEach { item ->
            val id = item.contentId
            // Only entries still holding this item's key are removed, so an id re-claimed with a
            // different type or key stays.
            if (map[id] == toClaimedKey(item)) {
                map.remove(id)
            }
        }
    }

    companion object {
        fun dedupeItems(items: List<SearchItem>): List<SearchItem> {
            val map = LinkedHashMap<String, SearchItem>(items.size)
            for (item in items) {
                val existing = map[item.contentId]
                // The first item for each id is kept unless it has no key and a later one does:
                // [x(key=null), x(key=k)] keeps the second, in the first's position.
                if (existing == null ||
                    (existing.mediaKey.isNullOrBlank() && !item.mediaKey.isNullOrBlank())
                ) {
                    map[item.contentId] = item
                }
            }
            return map.values.toList()
        }

        private fun toClaimedKey(item: SearchItem): ClaimedKey =
            ClaimedKey(
                mediaType = item.mediaType,
                mediaKey = item.mediaKey?.takeIf { it.isNotBlank() },
            )
    }
}
