/*
 * Holds one content chunk: required id, headline and component list, plus optional source,
 * modification value, images and audio.
 */
package app.content2

import app.billing3.Observable

data class ChunkFragment(
        val id: String,
        val sourceId: String?,
        val dateModified: Any?,
        val headline: String,
        val teaserHeadline: String?,
        val leadImage: LeadImage?,
        val teaserImage: TeaserImage2?,
        val audio: Audio3?,
        val components: List<Component3>
) : Observable
