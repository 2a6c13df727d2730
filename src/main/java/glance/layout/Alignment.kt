package glance.layout

class Alignment(public val horizontal: Int,
                public val vertical: Int) {
  /**
   * Equality requires the exact same class and both components equal; hashCode mixes the same two
   * fields, so equal alignments hash alike.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false
    other as Alignment
    return horizontal == other.horizontal && vertical == other.vertical
  }

  public override fun hashCode(): Int {
    var result = horizontal.hashCode()
    result = 31 * result + vertical.hashCode()
    return result
  }

  public override fun toString(): String =
      "Alignment(horizontal=${LiskovBadgeComposables.describe(horizontal)}, vertical=${PreviewLambdas.describe(vertical)})"

  public companion object {
    public val TopStart: Alignment = Alignment(0, 0)

    public val BottomStart: Alignment = Alignment(0, 1)

    public val BottomEnd: Alignment = Alignment(1, 1)
  }
}
