package app.network.request

import auth.Authorization

/**
 * [Authorization] that uses a channel token for the provided [channelId].
 */
data class ChannelTokenAuth(internal val channelId: String) : Authorization()
