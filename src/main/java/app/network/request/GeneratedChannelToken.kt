package app.network.request

import auth.Authorization

/**
 * [Authorization] that uses a channel token generated from the provided [channelId].
 */
data class GeneratedChannelToken(val channelId: String) : Authorization()
