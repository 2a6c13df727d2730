/*
 * Whether one back stack entry (by its id) is the top of the stack, as the stack changes. [kind]
 * numbers the flow that this class stands for.
 */
package app.navigation.destination

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CurrentDestinationFlow(
    private val kind: Int,
    entryIds: Flow<List<String>>,
    entryId: String,
) : Flow<Boolean> by entryIds.map({ ids -> ids.lastOrNull() == entryId })
