package util.factory

/**
 * Singleton function object that builds a new ExecutionContext on every call.
 */
object SimpleFactory : () -> ExecutionContext {
    override fun invoke(): ExecutionContext {
        return ExecutionContext()
    }
}
