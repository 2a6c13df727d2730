/*
 * Holds a remote config source, exposed publicly, and a private ad URL provider.
 */
package app.ads5

import app.adurl.AdUrlProvider
import app.config5.RemoteConfigSource

internal class AdRequestConfig(
    val service: RemoteConfigSource,
    private val adUrlProvider: AdUrlProvider
)
