/*
 * Supplies wall-clock milliseconds as a () -> Long; code needing a clock can take the shared
 * companion instance.
 */
package analytics6

// Function reference to System.currentTimeMillis().
class CurrentTimeMillisRef(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : kotlin.jvm.internal.x_2(arity, owner, name, signature, flags), () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()

    companion object {
        @JvmField
        val instance = CurrentTimeMillisRef(0, System::class.java, "currentTimeMillis", "currentTimeMillis()J", 0)
    }
}
