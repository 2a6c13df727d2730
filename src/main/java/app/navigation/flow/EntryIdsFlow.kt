/*
 * The ids of a navigation back stack's entries, top last, as the stack changes. [kind] numbers the
 * flow that this class stands for.
 */
package app.navigation.flow

import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class EntryIdsFlow(
    backStack: Flow<List<NavBackStackEntry>>,
    private val kind: Int,
) : Flow<List<String>> by backStack.map({ entries -> entries.map { it.id } })
