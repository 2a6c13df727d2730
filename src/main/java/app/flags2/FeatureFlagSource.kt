/*
 * The local feature flags, as the debug menu's feature-flag tab (bridatra.BridaTraViewModel) lists
 * them beside the remote configs. Written from that caller: FeatureFlagStore is the one source.
 */
package app.flags2

import app.config.types.Failure
import kotlinx.coroutines.flow.Flow

interface FeatureFlagSource {
    /** The flags set on this device, each a boolean config named by its key's id. */
    fun availableFlags(): Flow<List<Failure>>
}
