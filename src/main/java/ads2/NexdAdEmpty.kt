package ads2

/**
 * The interscroller slot has no ad: nothing was asked for, or nothing came back.
 */
object NexdAdEmpty : NexdAdStatus() {
  override fun toString(): String = "Empty"
}
