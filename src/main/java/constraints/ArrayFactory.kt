package constraints

import constraints.c_2
import kotlinx.coroutines.flow.Flow

/**
 * Creates an empty array as long as [items]: of [c_2] when [kind] is 0, of [Any] otherwise.
 */
class ArrayFactory(val items: Array<Flow<*>>, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // Elements start as null. Only the length of items is read, never its contents.
            0 -> arrayOfNulls<c_2>(items.size)
            else -> arrayOfNulls<Any>(items.size)
        }


    }
}
