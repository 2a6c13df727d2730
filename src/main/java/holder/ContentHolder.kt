package holder

import teaser.TeaserContent

/** Holds the teaser content of a page's teaser state. */
data class ContentHolder(val content: TeaserContent)
