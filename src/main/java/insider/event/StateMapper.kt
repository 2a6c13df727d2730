/*
 * Maps one input to one output according to `kind`: kinds 0 to 6 return copies of
 * EventDetailUiState with one field changed, others return Unit, constants or strings, or sort and
 * format alias lists. Any kind not listed, including negatives, returns DismissedState.
 */
package insider.event

import app.settings.ConfirmedState
import app.settings.DismissedState
import com.welredor.android.identify.api.model.AliasIdentity

class StateMapper(val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // The input state is not modified; each of kinds 0 to 6 returns a changed copy.
            0 -> (value as EventDetailUiState).copy(queryParams = emptyMap())
            1 -> (value as EventDetailUiState).copy(snackbarState = null)
            2 -> (value as EventDetailUiState).copy(snackbarState = null)
            3 -> (value as EventDetailUiState).copy(snackbarState = null)
            4 -> (value as EventDetailUiState).copy(showSponsorship = true)
            5 -> (value as EventDetailUiState).copy(isRefreshing = true)
            6 -> (value as EventDetailUiState).copy(eventState = EventState.Loading)
            // Kinds 7, 9 to 16, 26 and 27 ignore the input and return Unit.
            7 -> Unit
            8 -> {
                wn.b0_2.d(value as wn.e0_2)
                Unit
            }
            9 -> Unit
            10 -> Unit
            11 -> Unit
            12 -> Unit
            13 -> Unit
            14 -> Unit
            15 -> Unit
            16 -> Unit
            17 -> ","
            18 -> value as String
            // Returns null when `d` is null.
            19 -> (value as s51.a_2).d?.time
            20 -> (value as AliasIdentity).b
            21 -> {
                // Aliases are grouped by `c`, the groups are sorted, and every alias gets its
                // group's position after sorting as its index; with `c` values 5, 3, 5 there are
                // two groups, and the group that sorts first gives index 0 to its alias or
                // aliases, keeping their order within the group.
                val aliases = value as List<s51.a_2>
                // Groups aliases by priority and numbers the groups in sorted order.
                aliases.groupBy { it.c }
                    .toList()
                    .sortedWith(ar0.g(p61.q0_2(naturalOrder<Int>(), 1), 1))
                    .flatMapIndexed { index, (_, group) -> group.map { AliasIdentity(it.b, it.a, index) } }
            }
            22 -> {
                // A null list makes the `!!` below throw NullPointerException.
                val aliases = (value as Pair<*, *>).component2() as List<*>?
                "Identified user with aliases: " +
                    aliases!!.joinToString(", ", transform = StateMapper(20) as (Any?) -> CharSequence)
            }
            23 -> q51.k_2.Success
            24 -> {
                wn.c0_2.a(value as wn.e0_2)
                Unit
            }
            25 -> {
                wn.c0_2.a(value as wn.e0_2)
                Unit
            }
            26 -> Unit
            27 -> Unit
            28 -> ConfirmedState
            else -> DismissedState
        }
    }
}
