/*
 * Carries optional teaser overrides (fly title, headline, rubric and teaser image), any of which
 * may be null, with equality and hashing over all four.
 */
package app.content2

import app.billing3.Observable

public class OverridesFragment(
  public val flyTitle: String?,
  public val headline: String?,
  public val rubric: String?,
  public val teaserImage: TeaserImage?,
) : Observable {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OverridesFragment) return false
    if (this.flyTitle != other.flyTitle) return false

    if (this.headline != other.headline) return false

    if (this.rubric != other.rubric) return false

    if (this.teaserImage != other.teaserImage) return false
    return true
  }

  public override fun hashCode(): Int {
    // Each null field adds 0 before the next multiply by 31, so an instance with all four fields
    // null hashes to 0.
    var result = flyTitle?.hashCode() ?: 0
    result = 31 * result + (headline?.hashCode() ?: 0)
    result = 31 * result + (rubric?.hashCode() ?: 0)
    result = 31 * result + (teaserImage?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String =
      "OverridesFragment(flyTitle=${flyTitle}, headline=${headline}, rubric=${rubric}, teaserImage=${teaserImage})"
}
