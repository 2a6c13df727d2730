package ads2

/**
 * The interscroller slot's ad is asked for and has not come back yet.
 */
object NexdAdRequested : NexdAdStatus() {
  override fun toString(): String = "Requested"
}
