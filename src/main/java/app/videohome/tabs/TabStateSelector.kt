/*
 * Reads a Compose State and, depending on kind, returns a list size, a Boolean or a filtered list.
 */
package app.videohome.tabs

import androidx.compose.runtime.State
import kotlin.jvm.functions.Function0
import androidx.navigation.NavBackStackEntry

class TabStateSelector(
    private val state: State<Any?>,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> (state.value as List<*>).size
        1 -> state.value as Boolean
        else -> {
            val entries = state.value as List<*>
            buildList {
                for (entry in entries) {
                    // Kinds other than 0 and 1 keep only entries whose destination's navigator is
                    // "composable"; an entry that is not a NavBackStackEntry fails the cast.
                    if ((entry as NavBackStackEntry).destination.navigatorName == "composable") {
                        add(entry)
                    }
                }
            }
        }
    }
}
