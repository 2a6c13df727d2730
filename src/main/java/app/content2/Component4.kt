/*
 * Holds one typed content component: its __typename, a required ContentType and six nullable
 * fragment slots.
 */
package app.content2

import app.schema.ContentType

data class Component4(
        val __typename: String,
        val type: ContentType,
        val adsFragment: AdData?,
        val gobbetFragment: GobbetFragment?,
        val chunkFragment: ChunkFragment?,
        val zingerFragment: ZingerFragment?,
        val interactiveFragment: InteractiveFragment?,
        val linkedArticleFragment: LinkedArticle?
) {
    /**
     * Every slot is printed, null or not, and the ads slot is labelled ads rather than
     * adsFragment.
     */
    override fun toString(): String = "Component(__typename=$__typename, type=$type, ads=$adsFragment, " +
            "gobbetFragment=$gobbetFragment, chunkFragment=$chunkFragment, zingerFragment=$zingerFragment, " +
            "interactiveFragment=$interactiveFragment, linkedArticleFragment=$linkedArticleFragment)"
}
