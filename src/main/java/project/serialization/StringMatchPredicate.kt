/*
 * Two predicates test whether a text value contains a keyword through the given StringMatcher.
 * StringMatchPredicate finds the value with owner.resolvePath, and StringMatchFilter encodes the
 * model as a ListCodec with the keys. A null model, a missing value or one that asString cannot
 * convert yields false.
 */
package project.serialization

import app.codec.ListCodec
import app.airship2.StringMatcher

class StringMatchPredicate(
    private val keys: List<Any>,
    private val owner: PredicateEvaluator,
    private val matcher: StringMatcher
) : (Any?) -> Boolean {
    override fun invoke(model: Any?): Boolean {
        val actual = owner.resolvePath(model, keys) ?: return false
        val value = PredicateEvaluator.asString(owner, actual) ?: return false
        // Matching is done by containsKeyword on the converted string.
        return PredicateEvaluator.containsKeyword(matcher, value)
    }
}

class StringMatchFilter(
    private val keys: List<Any>,
    private val owner: PredicateEvaluator,
    private val matcher: StringMatcher
) : (Any?) -> Boolean {
    override fun invoke(model: Any?): Boolean {
        val list = (model as ListCodec?) ?: return false
        val actual = list.encode(keys) ?: return false
        val value = PredicateEvaluator.asString(owner, actual) ?: return false
        return PredicateEvaluator.containsKeyword(matcher, value)
    }
}
