/*
 * Builds and refreshes b0_2 nodes by copying the ratio a and flag b onto them in both create and
 * update. The constructor rejects bad ratios up front, and c only feeds the inspector.
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.platform.InspectorInfo
import checks.Requirements
import androidx.compose.ui.node.ModifierNodeElement
/**
 * Element whose [b0_2] nodes take this element's aspect ratio [a] and flag [b].
 * [c] fills in the inspector properties.
 */
internal class y(
  val a: Float,
  val b: Boolean,
  val c: (InspectorInfo) -> Unit
) : ModifierNodeElement<b0_2>() {

  init {
    // Written as a negated test so that NaN fails along with zero and negative ratios.
    if (!(a > 0f)) {
      Requirements.fail("aspectRatio $a must be > 0")
    }
  }

  override fun create(): b0_2 {
    val node = b0_2()
    node.a = a
    node.b = b
    return node
  }

  override fun update(node: b0_2) {
    node.a = a
    node.b = b
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Equality and the hash use only a and b, so elements that differ only in c compare equal.
    val otherModifier = other as? y ?: return false
    return a == otherModifier.a &&
      b == otherModifier.b
  }

  override fun hashCode(): Int {
    var result = a.hashCode()
    result = 31 * result + b.hashCode()
    return result
  }

  override fun InspectorInfo.inspectableProperties() {
    c(this)
  }
}
