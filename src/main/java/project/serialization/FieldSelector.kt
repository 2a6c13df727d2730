/*
 * Picks one of several fixed projections by id: constants, identity, boolean negation, null
 * checks, and reads of QueryContext or of map entries holding QueryState or Boolean values.
 */
package project.serialization

class FieldSelector(val id: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (id) {
            0 -> true
            1 -> p1
            // A null input is not equal to false, so it yields false.
            2 -> (p1 as Boolean?) == false
            3 -> p1 == null
            4 -> (p1 as QueryContext).currentKey
            5 -> {
                p1 as QueryContext
                null
            }
            6 -> (p1 as Map.Entry<*, *>).let { (_, state) -> (state as QueryState).result.value }
            7 -> (p1 as Map.Entry<*, *>).key as String
            8 -> (p1 as Map.Entry<*, *>).let { (_, state) -> (state as QueryState).activations.isNotEmpty()  }
            9 -> (p1 as Map.Entry<*, *>).value as Boolean?
            else -> (p1 as Map.Entry<*, *>).key as String
        }
    }
}
