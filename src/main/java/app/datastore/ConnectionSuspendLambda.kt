/*
 * Hand-written two-argument suspend lambda that runs a plain block against a database connection.
 * The file-level suppression lets it reach internal Room and coroutine classes. invoke calls
 * create, which builds a fresh instance with the same variant and block and stores the argument as
 * receiver. It then runs invokeSuspend at once with a successful Unit result, so the block never
 * suspends. Variant 0 hands the receiver itself to the block and returns Unit. Every other variant
 * casts the receiver to RawConnectionAccessor and returns the block's result on its raw
 * connection.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import androidx.room.coroutines.RawConnectionAccessor
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class ConnectionSuspendLambda(
    // Selects which body this lambda runs: 0 passes the receiver itself, others its raw connection
    val variant: Int,
    completion: Continuation<Any?>?,
    val block: Function1<Any?, Any?>
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * Stays null until create sets it on the copy; invokeSuspend reads it.
     */
    var receiver: Any? = null

    /**
     * Shorthand for variant 0.
     */
    constructor(block: Function1<Any?, Any?>, completion: Continuation<Any?>?) : this(0, completion, block)

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val continuation = completion as Continuation<Any?>
        val continuationSuspendLambda = when (variant) {
            0 -> ConnectionSuspendLambda(block, continuation)
            1 -> ConnectionSuspendLambda(1, continuation, block)
            else -> ConnectionSuspendLambda(2, continuation, block)
        }
        // The receiver has to be set before invokeSuspend, which reads it.
        continuationSuspendLambda.receiver = value
        return continuationSuspendLambda
    }

    override operator fun invoke(connection: Any?, completion: Continuation<Any?>): Any? {
        return (create(connection, completion) as ConnectionSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0 -> {
                result.getOrThrow()
                val connection = receiver
                block.invoke(connection)
                return Unit
            }

            1 -> {
                result.getOrThrow()
                // This cast throws ClassCastException if the receiver is not a
                // RawConnectionAccessor.
                val connection = receiver as RawConnectionAccessor
                return block.invoke(connection.rawConnection)
            }

            else -> {
                result.getOrThrow()
                val connection = receiver as RawConnectionAccessor
                return block.invoke(connection.rawConnection)
            }
        }
    }
}
