/*
 * What the app reads from remote configuration: flag checks keyed by RemoteConfigKey, the opt-in
 * and refresh operations, and the typed values the callers ask for. RemoteConfigRepositoryImpl
 * implements it. RemoteConfigSource.java beside it is the decompiled form of this interface, whose
 * suspend members it shows as continuation-taking methods.
 */
package app.remoteconfig4

import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

interface RemoteConfigSource {
    /**
     * Whether the key's flag is on. isFeatureEnabled answers from another lookup of the config
     * service, so the two may differ for the same key.
     */
    fun isKeySet(key: RemoteConfigKey): Boolean

    fun isFeatureEnabled(key: RemoteConfigKey): Boolean

    /**
     * Takes a caller default beside the key, whereas isFeatureEnabled and isKeySet take only the
     * key.
     */
    fun getFlag(key: RemoteConfigKey, default: Boolean): Boolean

    suspend fun refreshConfig()

    suspend fun setOptedIn(optedIn: Boolean)

    fun getAudioSleepTimerOptions(): List<Int>

    fun getAdPlacements(): List<Pair<Int, String>>
}
