package app.airship.tags

import model.TagPayload

/**
 * Contact tag groups: group id to its tags.
 */
data class ContactTagGroups(val tags: LinkedHashMap<String, Set<String>>) : TagPayload()
