/*
 * Stand-in: the controller of one native ad from the ad server. Ads are not rebuilt: a load asks
 * nothing and no ad fills, so its state ends without one.
 */
package gam

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class NativeAdController {
    val state: Flow<Any> = emptyFlow()

    suspend fun load(request: GamAdRequest) {}

    fun destroy() {}
}
