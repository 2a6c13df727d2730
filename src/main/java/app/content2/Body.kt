package app.content2

/**
 * Body
 *
 * @property gobbet List of gobbet components
 * @property chunk List of chunk components
 * @property zinger Zinger data
 * @property teaser Teaser data
 */
public data class Body(
  val gobbet: List<Gobbet>?,
  val chunk: List<Chunk>?,
  val zinger: ZingerData,
  val teaser: Teaser,
)
