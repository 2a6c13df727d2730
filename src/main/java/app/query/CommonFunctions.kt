/*
 * Shares stateless lambdas that query code can pass around instead of building new ones.
 */
package app.query

object CommonFunctions {
    val ALWAYS_TRUE: (Any?) -> Any? = { true }
    val IDENTITY: (Any?) -> Any? = { it }
    /**
     * Casts to Boolean?, so null gives false here and a non-Boolean argument throws.
     */
    val IS_FALSE: (Any?) -> Any? = { (it as Boolean?) == false }
    val IS_NULL: (Any?) -> Any? = { it == null }
    val QUERY_FIELD: (Any?) -> Any? = { (it as EvalContext).currentKey }

    val CLEAR_NULL: (EvalContext) -> Any? = { null }
    /**
     * Expects entries whose values are QueryState and reads the value held in that state's result.
     */
    val ENTRY_VALUE_CLEAR: (Any?) -> Any? = { ((it as Map.Entry<*, *>).value as QueryState).result.value }
    val ENTRY_KEY_STRING: (Any?) -> Any? = { (it as Map.Entry<*, *>).key as String }
    /**
     * True when the entry's QueryState has at least one activation.
     */
    val NON_EMPTY_ENTRY: (Any?) -> Any? = { ((it as Map.Entry<*, *>).value as QueryState).activations.isNotEmpty() }

    val ENTRY_BOOLEAN: (Any?) -> Any? = { (it as Map.Entry<*, *>).value as Boolean }
    val ENTRY_KEY: (Any?) -> Any? = { (it as Map.Entry<*, *>).key as String }
}
