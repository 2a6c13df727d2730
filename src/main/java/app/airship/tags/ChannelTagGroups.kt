package app.airship.tags

import model.TagPayload

/** Channel tag groups: group id to its tags. */
data class ChannelTagGroups(val tags: LinkedHashMap<String, Set<String>>) : TagPayload()
