/*
 * Its type defaults to TypeKind.TOPIC when no type is given.
 */
package coroutine.continuation

import content.TypeKind

data class TopicParam(val type: TypeKind = TypeKind.TOPIC) {
    override fun toString() = "Param(type=$type)"
}
