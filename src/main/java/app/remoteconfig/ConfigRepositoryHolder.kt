package app.remoteconfig

import app.remoteconfig2.RemoteConfigSource

// Both values of variant construct the holder the same way.
class ConfigRepositoryHolder(val configRepository: RemoteConfigSource, variant: Int)
