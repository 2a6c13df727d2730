/*
 * Holds a gobbet response fragment; id, headline and gobbets are required, and every other field
 * may be null.
 */
package app.adapters

import context.ResponseFragment

data class GobbetFragment(
    val id: String,
    val sourceId: String?,
    val dateModified: Any?,
    val headline: String,
    val teaserHeadline: String?,
    val leadImage: LeadImageData?,
    val teaserImage: TeaserImageData?,
    val audio: AudioData?,
    val gobbets: ArrayList<GobbetData>
) : ResponseFragment
