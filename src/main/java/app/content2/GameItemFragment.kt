/*
 * Immutable record of a game item's selected fields; ids, URLs, game type and provider are
 * required, while dates, titles, rubric and image are optional.
 */
package app.content2

import app.billing3.Observable
import app.schema.Provider2

data class GameItemFragment(
    val dateFirstPublished: Any?,
    val gameType: String,
    val embedUrl: String,
    val embedLevelUrl: String,
    val flyTitle: String?,
    val headline: String?,
    val id: String,
    val provider: Provider2,
    val rubric: String?,
    val sourceId: String?,
    val teaserImage: TeaserImage3?,
    val url: String
) : Observable
