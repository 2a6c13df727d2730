/*
 * Adapts builder.combine to a one-argument function, where mode 0 passes false and any other mode
 * passes true.
 */
package app.query

import builder.QueryBuilder

class CombineFunction(
    val builder: QueryBuilder,
    val mode: Int,
) : Function1<List<*>, Any?> {

    override fun invoke(list: List<*>): Any? = when (mode) {
        0 -> builder.combine(list, false)
        else -> builder.combine(list, true)
    }
}
