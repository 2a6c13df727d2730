package project.serialization

import app.codec.ListCodec

class AllAnyPredicate(val values: List<Any?>, val predicates: List<(Any?) -> Boolean>, val mode: Int) :
    (Any?) -> Any? {
    /**
     * A null root or a null encoding returns false without running any predicate.
     */
    override fun invoke(root: Any?): Any? {
        // Mode 0 requires every predicate to match, any other mode requires at least one
        val encoded = (root as ListCodec?)?.encode(values) ?: return false
        // With an empty predicate list, mode 0 returns true and other modes return false.
        return if (mode == 0) predicates.all { it(encoded) } else predicates.any { it(encoded) }
    }
}
