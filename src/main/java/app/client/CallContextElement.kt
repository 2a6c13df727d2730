/*
 * Coroutine context element that carries another coroutine context, found through its companion
 * Key.
 */
package app.client

import kotlin.coroutines.CoroutineContext

class CallContextElement(val callContext: CoroutineContext) : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<CallContextElement>

    override val key: CoroutineContext.Key<*> get() = Key
}
