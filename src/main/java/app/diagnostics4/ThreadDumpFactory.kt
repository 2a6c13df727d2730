/*
 * Wraps each input string in a ThreadDump, using one shared instance.
 */
package app.diagnostics4

class ThreadDumpFactory : Function1<String, ThreadDump> {
    override fun invoke(p1: String): ThreadDump = ThreadDump(p1)

    companion object {
        @JvmField
        val instance = ThreadDumpFactory()
    }
}
