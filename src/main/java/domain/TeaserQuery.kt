package domain

/** The teasers whose status a page asks for: their article ids and their audio ids. */
data class TeaserQuery(val tegIds: List<String>, val audioIds: List<String>)
