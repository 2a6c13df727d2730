/*
 * Pairs a hook callback with its suspend handler, which may be null.
 */
package app.client2

import kotlin.coroutines.jvm.internal.SuspendLambda

internal class HookEntry<TResult : Any>(
  val hook: ResultCallback,
  val handler: SuspendLambda?
)
