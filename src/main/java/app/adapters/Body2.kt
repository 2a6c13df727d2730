/*
 * Body data: the gobbet and chunk lists may be null or hold nulls, while zinger and teaser are
 * required.
 */
package app.adapters

internal data class Body2(
  val gobbet: List<ImageGobbetData?>?,
  val chunk: List<ContentChunkData?>?,
  val zinger: ZingerData,
  val teaser: HeadlineImage,
) {
  // Reported under the GraphQL selection name.
  override fun toString(): String =
    "Body(gobbet=$gobbet, chunk=$chunk, zinger=$zinger, teaser=$teaser)"
}
