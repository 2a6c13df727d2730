/*
 * Holds one pointer hit: packed Long positions, size, extent, timestamp, an optional transform
 * array and the target modifier node. Equality and hashing are written by hand so the transform
 * array is not compared as a plain data-class property.
 */
package ui.pointer

import androidx.compose.ui.Modifier.Node as ModifierNode

internal class PointerEventData  (
    val position: Long,
    val rawPosition: Long,
    val size: Long,
    val extent: Long,
    val timestamp: Long,
    val transform: FloatArray?,
    val node: ModifierNode
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as PointerEventData
        // The transform array is compared by identity
        return position == other.position &&
            rawPosition == other.rawPosition &&
            timestamp == other.timestamp &&
            size == other.size &&
            extent == other.extent &&
            transform == other.transform &&
            node == other.node
    }

    /**
     * Fields are folded with the 31-multiplier scheme in the same order as equals, and a null
     * transform adds 0.
     */
    override fun hashCode(): Int {
        var result = position.hashCode()
        result = 31 * result + rawPosition.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + extent.hashCode()
        result = 31 * result + (transform?.contentHashCode() ?: 0)
        result = 31 * result + node.hashCode()
        return result
    }
}
