/*
 * Holds the collaborators of the sync flow and a subject on which ThirdPartyPipeline publishes
 * each alias map it receives along with a source.
 */
package app.welredor.sync

import config.ConfigProvider
import storage.SegmentsDao

class SoltaVanStore(
    @JvmField val configProvider: ConfigProvider,
    @JvmField val provider: SoltaVanProvider,
    @JvmField val soltaVanTracker: SoltaVanTracker,
    @JvmField val dao: SegmentsDao
) {
    @JvmField
    val aliasesUpdatedStreams = io.reactivex.subjects.b_2<Map<String, String>>()
}
