/*
 * Wraps a single teaser prefix value, and its equality, hashing and toString all come from that
 * one field.
 */
package app.content2

import app.schema.TeaserPrefixType

public class RichTopic(
  public val teaserPrefix: TeaserPrefixType,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RichTopic) return false
    if (this.teaserPrefix != other.teaserPrefix) return false
    return true
  }

  public override fun hashCode(): Int = teaserPrefix.hashCode()

  public override fun toString(): String = "RichTopic(teaserPrefix=${teaserPrefix})"
}
