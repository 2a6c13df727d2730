/*
 * Creates and updates a3 nodes by copying the weight a and the fill flag b onto them. Equality and
 * the hash use those same two values.
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.node.ModifierNodeElement
/** Node element that gives a measurable the layout weight [a], filling its space when [b] is set. */
class z2_2(val b: Boolean, val a: Float) : ModifierNodeElement<a3>() {
  override fun create(): a3 {
    val node = a3()
    node.a = a
    node.b = b
    return node
  }

  override fun update(node: a3) {
    node.a = a
    node.b = b
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    val otherModifier = other as? z2_2 ?: return false
    return a == otherModifier.a && b == otherModifier.b
  }

  override fun hashCode(): Int {
    var result = a.hashCode()
    result = 31 * result + b.hashCode()
    return result
  }

  override fun InspectorInfo.inspectableProperties() {
    // The inspector shows the weight as the main value and lists both weight and fill as
    // properties.
    name = "weight"
    value = a
    properties["weight"] = a
    properties["fill"] = b
  }

}
