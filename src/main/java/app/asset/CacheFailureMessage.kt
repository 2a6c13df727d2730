/*
 * Builds one of two failure texts naming the asset on demand: index 0 for the cache check, any
 * other for metadata storage.
 */
package app.asset

import kotlin.jvm.internal.Lambda

class CacheFailureMessage(private val assetName: String, private val mIndex: Int) : Lambda<kotlin.String>(0), () -> String {
    override fun invoke(): String {
        return when (mIndex) {
            0 -> "Failed to determine if asset is cached! $assetName"
            else -> "Failed to generate and store cached asset metadata! $assetName"
        }
    }
}
