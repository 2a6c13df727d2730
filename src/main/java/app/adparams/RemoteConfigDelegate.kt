/*
 * Implements RemoteConfigSource by forwarding every member to the wrapped service through
 * interface delegation.
 */
package app.adparams

import app.remoteconfig2.RemoteConfigSource

class RemoteConfigDelegate(
    val remoteConfigService: RemoteConfigSource,
) : RemoteConfigSource by remoteConfigService
