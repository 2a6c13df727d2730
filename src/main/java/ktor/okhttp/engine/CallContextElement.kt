/*
 * Lets a call's context travel inside another coroutine context, where a lookup with
 * CallContextElement finds it because key returns the companion.
 */
package ktor.okhttp.engine

import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element that carries the [CoroutineContext] of a call.
 */
internal class CallContextElement(@JvmField val callContext: CoroutineContext) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = CallContextElement

    companion object : CoroutineContext.Key<CallContextElement>
}
