/*
 * Wraps a call to resolveList on the given use case, passing false as its second argument when t
 * is 0 and true for every other t.
 */
package project.serialization

import automation.limits.GetContentAccessResolverUseCase

class ListTransform(val s: GetContentAccessResolverUseCase, val t: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (t) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                return s.resolveList(p1 as List<Any?>, false)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                return s.resolveList(p1 as List<Any?>, true)
            }
        }
    }
}
