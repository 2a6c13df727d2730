package app.airship.tags

import model.TagPayload

/** Channel-scoped tags. */
data class ChannelTags(val tags: Set<String>) : TagPayload()
