/*
 * Pairs a horizontal and a vertical edge value into a value object with value equality, readable
 * output and shared corner constants.
 */
package glance.layout

class Alignment(public val horizontal: Int,
                public val vertical: Int) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Comparing classes rather than using `is` keeps subclass instances unequal to Alignment.
    if (other?.javaClass != javaClass) return false
    other as Alignment
    return horizontal == other.horizontal && vertical == other.vertical
  }

  /**
   * BottomEnd, with both values 1, hashes to 31 * 1 + 1 = 32.
   */
  public override fun hashCode(): Int {
    var result = horizontal.hashCode()
    result = 31 * result + vertical.hashCode()
    return result
  }

  public override fun toString(): String =
      "Alignment(horizontal=${describeHorizontal(horizontal)}, vertical=${describeVertical(vertical)})"

  public companion object {
    // The values the constants below use: 0 is the start or top edge, 1 the end or bottom edge.
    private fun describeHorizontal(value: Int): String =
        when (value) { 0 -> "Start"; 1 -> "End"; else -> "Horizontal($value)" }

    private fun describeVertical(value: Int): String =
        when (value) { 0 -> "Top"; 1 -> "Bottom"; else -> "Vertical($value)" }

    public val TopStart: Alignment = Alignment(0, 0)

    public val BottomStart: Alignment = Alignment(0, 1)

    public val BottomEnd: Alignment = Alignment(1, 1)
  }
}
