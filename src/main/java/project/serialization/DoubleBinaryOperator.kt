package project.serialization

import kotlin.math.max
import kotlin.math.min

internal class DoubleBinaryOperator(private val mode: Int) : (Any?, Any?) -> Any?
{
    override fun invoke(first: Any?, second: Any?): Any?
    {
        return when (mode)
        {
            0 -> max((first as Number).toDouble(), (second as Number).toDouble())
            1 -> min((first as Number).toDouble(), (second as Number).toDouble())
            2 -> (first as Number).toDouble() * (second as Number).toDouble()
            3 -> (first as Number).toDouble() + (second as Number).toDouble()
            // The _ALT constants repeat a comparison: modes 4 and 7 are both greater-than, 5 and 6
            // greater-or-equal, 9 and 10 less-or-equal, and 8 and 11 less-than.
            4 -> (first as Number).toDouble() > (second as Number).toDouble()
            5 -> (first as Number).toDouble() >= (second as Number).toDouble()
            6 -> (first as Number).toDouble() >= (second as Number).toDouble()
            7 -> (first as Number).toDouble() > (second as Number).toDouble()
            8 -> (first as Number).toDouble() < (second as Number).toDouble()
            9 -> (first as Number).toDouble() <= (second as Number).toDouble()
            10 -> (first as Number).toDouble() <= (second as Number).toDouble()
            else -> (first as Number).toDouble() < (second as Number).toDouble()
        }
    }

    companion object
    {
        val MAX = DoubleBinaryOperator(0)
        val MIN = DoubleBinaryOperator(1)
        val PRODUCT = DoubleBinaryOperator(2)
        val SUM = DoubleBinaryOperator(3)
        val GREATER = DoubleBinaryOperator(4)
        val GREATER_OR_EQUAL = DoubleBinaryOperator(5)
        val GREATER_OR_EQUAL_ALT = DoubleBinaryOperator(6)
        val GREATER_ALT = DoubleBinaryOperator(7)
        val LESS = DoubleBinaryOperator(8)
        val LESS_OR_EQUAL = DoubleBinaryOperator(9)
        val LESS_OR_EQUAL_ALT = DoubleBinaryOperator(10)
        val LESS_ALT = DoubleBinaryOperator(11)
    }
}
