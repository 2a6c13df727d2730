/*
 * Wraps another PairProvider and forwards load only when a feature bit for its kind is set in the
 * NetworkFeatures configuration. Kind 0 checks bit 2 of the OkHttp state, kind 1 checks bit 2 of
 * the UrlConnection state, and any other kind checks bit 4 of the UrlConnection state. A disabled
 * flag or a null delegate result gives (false, null). configurations must be a NetworkFeatures or
 * the cast throws.
 */
package app.filter

import app.core3.BitFlags
import app.network4.ClientConfig
import app.network4.NetworkFeatures
import app.source.NetworkBodyFilter
import app.source.PairProvider

class FlaggedDelegate : PairProvider {
    val kind: Int
    val delegate: PairProvider
    val configurations: ClientConfig

    /**
     * Kinds 0 and 1 need a NetworkBodyFilter delegate, because load casts to it.
     */
    constructor(delegate: NetworkBodyFilter, configurations: ClientConfig, kind: Int) {
        this.kind = kind
        this.delegate = delegate
        this.configurations = configurations
    }

    // kind 2: 임의의 [PairProvider] 를 감싼다.
    constructor(delegate: PairProvider, configurations: ClientConfig) {
        this.kind = 2
        this.delegate = delegate
        this.configurations = configurations
    }

    override fun load(l: Long, s: String?, headers: Map<*, *>): Pair<*, *>? = when (kind) {
        0 -> {
            val interceptor = delegate as NetworkBodyFilter
            if (BitFlags.hasFlag((configurations as NetworkFeatures).v2OkHttpInterceptorBEState2, 2)) {
                interceptor.load(l, s, headers)
            } else {
                null
            }
        }

        1 -> {
            val interceptor = delegate as NetworkBodyFilter
            if (BitFlags.hasFlag((configurations as NetworkFeatures).v2UrlConnectionInterceptorBEState2, 2)) {
                interceptor.load(l, s, headers)
            } else {
                null
            }
        }

        else -> {
            // This branch skips the NetworkBodyFilter cast, so any PairProvider delegate works
            // here.
            val interceptor = if (BitFlags.hasFlag((configurations as NetworkFeatures).v2UrlConnectionInterceptorBEState2, 4)) {
                delegate
            } else {
                null
            }
            interceptor?.load(l, s, headers)
        }
    } ?: (false to null)
}
