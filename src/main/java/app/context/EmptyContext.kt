/*
 * Context with no entries: fold returns the initial value, lookups give null, removing keeps it
 * empty, and adding returns the other context.
 */
package app.context

import app.ui.collection.LambdaDispatcher

object EmptyContext : ContextElement {

    override fun <R> fold(initial: R, operation: LambdaDispatcher): R = initial

    override operator fun get(key: ContextKey): ContextEntry? = null

    override fun minusKey(key: ContextKey): ContextElement = this

    override operator fun plus(context: ContextElement): ContextElement = context
}
