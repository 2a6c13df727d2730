/*
 * Implements a single function type whose behaviour is chosen by id, so one class can serve as
 * many different callbacks. Each call casts its argument to the type that its id expects and then
 * returns a result. Most ids only check the type and yield Unit. Others apply semantics
 * configuration, replace a sign-in state, or read alias fields. Ids 26 to 28 turn alias records
 * into ranked identities, a log message and a success result.
 */
package app.articledetail.footer

import alias.AliasEntity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.analytics6.IdentifyResult
import app.model.article.Article
import app.signin.state.SignInDismissed
import app.signin.state.SignInIdle
import app.signin.state.SignInState
import app.sorting.PairKeyComparator
import app.textscale.TextScale
import app.ui.semantics.SemanticsClearHelper
import com.welredor.android.identify.api.model.AliasIdentity
import comparators.NaturalOrderComparator
import comparators.NullSafeComparator

class MultiLambda(val id: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // The cast enforces the argument type even in branches that discard the value, so passing
        // a String where an Article is expected throws ClassCastException instead of returning
        // Unit.
        return when (id) {
            0 -> {
                value as Article
                Unit
            }
            1 -> {
                value as String
                Unit
            }
            2 -> {
                value as Article
                Unit
            }
            3 -> {
                value as Article
                Unit
            }
            4 -> {
                value as String
                Unit
            }
            5 -> {
                value as Int
                Unit
            }
            6 -> {
                value as Article
                Unit
            }
            7 -> {
                value as Article
                Unit
            }
            8 -> {
                value as Article
                Unit
            }
            9 -> {
                value as String
                Unit
            }
            10 -> {
                value as Boolean
                Unit
            }
            11 -> {
                value as Int
                Unit
            }
            12 -> {
                value as SemanticsPropertyReceiver
                Unit
            }
            13 -> {
                value as String
                Unit
            }
            14 -> {
                value as String
                Unit
            }
            15 -> {
                value as SemanticsPropertyReceiver
                Unit
            }
            16 -> {
                value as SemanticsPropertyReceiver
                Unit
            }
            17 -> {
                SemanticsClearHelper.configure(value as SemanticsPropertyReceiver)
                Unit
            }
            18 -> {
                SemanticsClearHelper.configure(value as SemanticsPropertyReceiver)
                Unit
            }
            19 -> {
                value as TextScale
                Unit
            }
            20 -> {
                value as TextScale
                Unit
            }
            // Ids 21 and 22 ignore which sign-in state arrives and always return the same fixed
            // state.
            21 -> {
                value as SignInState
                SignInIdle
            }
            22 -> {
                value as SignInState
                SignInDismissed
            }
            23 -> value as String
            // Yields null when the alias has no expiry, otherwise the expiry's time value.
            24 -> {
                val alias = value as AliasEntity
                alias.expiry?.time
            }
            25 -> (value as AliasIdentity).b
            // Ranks are dense and shared within a group: with priorities 3, 1, 3 and a comparator
            // that orders 1 first, the priority-1 alias gets 0 and both priority-3 aliases get 1,
            // keeping their input order; an empty list gives an empty result.
            26 -> {
                val aliases = value as List<AliasEntity>
                // Groups aliases by priority; every alias of a group gets the group's position in sorted order.
                aliases.groupBy { it.priority }
                    .toList()
                    .sortedWith(PairKeyComparator(NullSafeComparator(NaturalOrderComparator, 0), 1))
                    .flatMapIndexed { index, (_, group) ->
                        group.map { AliasIdentity(it.name, it.tag, index) }
                    }
            }
            // Only the second element of the pair is read, so its first element can be anything;
            // an empty list yields just the prefix.
            27 -> {
                val aliases = (value as Pair<*, *>).second as List<AliasIdentity>
                "Identified user with aliases: " + aliases.joinToString(", ") { it.b }
            }
            28 -> {
                value as List<*>
                IdentifyResult.Success
            }
            else -> {
                // Every id not matched above, including negative ones, lands here and behaves like
                // ids 17 and 18.
                SemanticsClearHelper.configure(value as SemanticsPropertyReceiver)
                Unit
            }
        }
    }
}
