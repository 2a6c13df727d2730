/*
 * Wraps another request filter and forwards matchHeaders to it only while a chosen feature flag is
 * set in the network configuration; otherwise it reports no match as Pair(false, null). The mode
 * picks which state and which flag are checked, and it is fixed at construction.
 */
package app.net.headers

import app.util.AppUtils
import filters.HeaderFilter
import filters.RequestFilter
import network.config.ConfigSource
import network.config.NetworkFeatureConfig

class ConfigGatedFilter : RequestFilter {
    val configurations: ConfigSource
    val delegate: RequestFilter

    /**
     * Mode 0 checks flag 2 of v2OkHttpState, mode 1 checks flag 2 of v2UrlConnectionState, and any
     * other value checks flag 4 of v2UrlConnectionState.
     */
    val mode: Int

    constructor(delegate: HeaderFilter, configurations: ConfigSource, mode: Int) {
        this.mode = mode
        this.delegate = delegate
        this.configurations = configurations
    }

    constructor(delegate: RequestFilter, configurations: ConfigSource) {
        // Fixed at 2, so this filter is gated by flag 4 of v2UrlConnectionState.
        this.mode = 2
        this.delegate = delegate
        this.configurations = configurations
    }

    override fun matchHeaders(
        i: Long,
        method: String?,
        headers: Map<String, String>
    ): Pair<Boolean, Any?> {
        return when (mode) {
            0 -> {
                // Each branch casts configurations to NetworkFeatureConfig, so any other
                // ConfigSource throws ClassCastException here.
                val delegate =
                    if (AppUtils.hasFlag(
                            (configurations as NetworkFeatureConfig).v2OkHttpState,
                            2
                        )
                    ) delegate else null
                delegate?.matchHeaders(i, method, headers)
            }

            1 -> {
                val delegate =
                    if (AppUtils.hasFlag(
                            (configurations as NetworkFeatureConfig).v2UrlConnectionState,
                            2
                        )
                    ) delegate else null
                delegate?.matchHeaders(i, method, headers)
            }

            else -> {
                val delegate =
                    if (AppUtils.hasFlag(
                            (configurations as NetworkFeatureConfig).v2UrlConnectionState,
                            4
                        )
                    ) delegate else null
                delegate?.matchHeaders(i, method, headers)
            }
        } ?: Pair(false, null)
    }
}
