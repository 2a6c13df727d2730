/*
 * Runs a suspendable purchase load for an FcxSessionManager as a resumable state machine, where
 * label records the resume point: 0 at start, 1 after the call on the owner's mutex, 2 after
 * fetchPurchases returns, and 3 after awaiting the returned Deferred. The mutex, owner and phase
 * are kept in fields so each resume can continue where the last step stopped. The mutex is
 * unlocked as soon as fetchPurchases has produced its Deferred, so the await that follows runs
 * without it. Variants 0 and 1 follow identical steps.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.fcx.session

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.Mutex

class LoadPurchasesLambda(
    private val owner: FcxSessionManager,
    callback: Continuation<*>?,
    private val variant: Int,
) : SuspendLambda(2, callback as Continuation<Any?>?), Function2<CoroutineScope, Continuation<*>, Any?> {
    private var label = 0
    /**
     * The owner's mutex, kept across suspensions so later steps can unlock it; cleared once it has
     * been unlocked.
     */
    private var mutex: Mutex? = null
    private var savedPhase = 0
    /**
     * Owner saved while the mutex call may suspend; cleared again just before fetchPurchases runs.
     */
    private var currentOwner: FcxSessionManager? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Variant 0 stays 0 and any other value becomes 1, so a copy always takes the same branch
        // as its source.
        when (variant) {
            0 -> return LoadPurchasesLambda(owner, completion, 0) as Continuation<Unit>
            else -> return LoadPurchasesLambda(owner, completion, 1) as Continuation<Unit>
        }
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<*>): Any? {
        // Each start runs on a fresh instance with a successful Unit result, so label is 0 and the
        // label 0 branch is taken.
        return (create(p1, p2) as LoadPurchasesLambda).invokeSuspend(Result.success(Unit))
    }

    // Both variants take the owner's mutex, request the purchases while holding it and await the result after unlocking.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Any variant other than 0 takes this branch, which repeats the variant 0 steps further
        // down.
        if (variant != 0) {
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            var value: Any? = result.value
            val lock: Mutex
            // Label 3 means the await already finished, so the result holds the purchase value or
            // its failure is rethrown.
            if (label == 3) {
                result.throwOnFailure()
                return value
            }
            // Label 2 means fetchPurchases resumed; a failure here unlocks the mutex before
            // rethrowing, since nothing else would release it.
            if (label == 2) {
                lock = mutex!!
                try {
                    result.throwOnFailure()
                } catch (e: Throwable) {
                    lock.unlock(null)
                    throw e
                }
            } else {
                val target: FcxSessionManager?
                val phase: Int
                if (label == 0) {
                    result.throwOnFailure()
                    target = owner
                    val ownerMutex = target.mutex
                    lock = ownerMutex
                    mutex = lock
                    currentOwner = target
                    phase = 0
                    savedPhase = 0
                    // Label is set to 1 before the call so that, if it suspends, the resume enters
                    // the label 1 branch and reads the saved mutex and owner.
                    label = 1
                    if (ownerMutex.a(this) === suspended) {
                        return suspended
                    }
                } else if (label == 1) {
                    phase = savedPhase
                    target = currentOwner
                    lock = mutex!!
                    result.throwOnFailure()
                } else {
                    // Any other label means invokeSuspend was resumed without a start.
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    mutex = lock
                    currentOwner = null
                    savedPhase = phase
                    // Setting label 2 before the call routes a later resume to the label 2 branch.
                    label = 2
                    value = FcxSessionManager.fetchPurchases(target, this)
                    if (value === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    // An exception thrown by fetchPurchases releases the mutex before it
                    // propagates.
                    lock.unlock(null)
                    throw e
                }
            }
            val deferred: Deferred<*>
            try {
                // The fetch result must be a Deferred; if the cast fails, the mutex is unlocked
                // before the exception is rethrown.
                deferred = value as Deferred<*>
            } catch (e: Throwable) {
                lock.unlock(null)
                throw e
            }
            // Unlocking before the await limits the lock to the fetch itself, so other holders of
            // the same mutex are not blocked while this run waits.
            lock.unlock(null)
            mutex = null
            // Label 3 routes a resume after the await to the early return at the top.
            label = 3
            value = deferred.await(this)
            if (value === suspended) {
                return suspended
            }
            return value
        }

        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var value: Any? = result.value
        val lock: Mutex
        if (label == 3) {
            result.throwOnFailure()
            return value
        }
        if (label == 2) {
            lock = mutex!!
            try {
                result.throwOnFailure()
            } catch (e: Throwable) {
                lock.unlock(null)
                throw e
            }
        } else {
            val target: FcxSessionManager?
            val phase: Int
            if (label == 0) {
                result.throwOnFailure()
                target = owner
                val ownerMutex = target.mutex
                lock = ownerMutex
                mutex = lock
                currentOwner = target
                phase = 0
                savedPhase = 0
                label = 1
                if (ownerMutex.a(this) === suspended) {
                    return suspended
                }
            } else if (label == 1) {
                phase = savedPhase
                target = currentOwner
                lock = mutex!!
                result.throwOnFailure()
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            try {
                mutex = lock
                currentOwner = null
                savedPhase = phase
                label = 2
                value = FcxSessionManager.fetchPurchases(target, this)
                if (value === suspended) {
                    return suspended
                }
            } catch (e: Throwable) {
                lock.unlock(null)
                throw e
            }
        }
        val deferred: Deferred<*>
        try {
            deferred = value as Deferred<*>
        } catch (e: Throwable) {
            lock.unlock(null)
            throw e
        }
        lock.unlock(null)
        mutex = null
        label = 3
        value = deferred.await(this)
        if (value === suspended) {
            return suspended
        }
        return value
    }
}
