/*
 * Value holder for a text string and an untyped JSON payload, with equality and hashing over both
 * fields.
 */
package app.content2

import app.billing3.Observable

public class BlockQuoteFragment(
  public val text: String,
  public val textJson: Any?,
) : Observable {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BlockQuoteFragment) return false
    if (this.text != other.text) return false

    if (this.textJson != other.textJson) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = text.hashCode()
    // A null textJson adds 0, so equal text with null textJson hashes the same as text alone times
    // 31.
    result = 31 * result + (textJson?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String = "BlockQuoteComponentFragment(text=${text}, textJson=${textJson})"
}
