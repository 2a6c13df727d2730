/*
 * Wraps a TypeKind whose value FollowShowAction passes into LocalContentDao.
 */
package coroutine.continuation

import content.TypeKind

data class TypeParam(val type: TypeKind) {
    override fun toString() = "Param(type=$type)"
}
