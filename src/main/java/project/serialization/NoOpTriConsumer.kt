/*
 * Provides three-string callbacks with no effect, shared as NO_OP and NO_OP_ALT, which differ only
 * in their mode value.
 */
package project.serialization

internal class NoOpTriConsumer(private val mode: Int) : (String, String, String) -> Unit
{
    // Both variants ignore their arguments.
    override fun invoke(first: String, second: String, third: String)
    {
        when (mode)
        {
            0 -> Unit
            else -> Unit
        }
    }

    companion object
    {
        val NO_OP = NoOpTriConsumer(0)
        val NO_OP_ALT = NoOpTriConsumer(1)
    }
}
