package util.factory

/**
 * A second singleton function object that builds a new ExecutionContext on each call.
 */
object SimpleFactoryTwo : () -> ExecutionContext {
    override fun invoke(): ExecutionContext {
        return ExecutionContext()
    }
}
