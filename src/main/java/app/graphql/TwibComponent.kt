/*
 * Holds one TWIB channel component: its typename, id, optional sourceId and content type, with
 * separately nullable gobbet, chunk and zinger fragments. toString prints it as FindTwibComponent.
 */
package app.graphql

import app.content2.ChunkFragment
import app.content2.GobbetFragment
import app.content2.ZingerFragment
import app.schema.ContentType

data class TwibComponent(
    val __typename: String,
    val id: String,
    val sourceId: String?,
    val type: ContentType,
    val gobbetFragment: GobbetFragment?,
    val chunkFragment: ChunkFragment?,
    val zingerFragment: ZingerFragment?
) {
    override fun toString(): String =
        "FindTwibComponent(__typename=${__typename}, id=$id, sourceId=$sourceId, type=$type, gobbetFragment=$gobbetFragment, chunkFragment=$chunkFragment, zingerFragment=$zingerFragment)"
}
