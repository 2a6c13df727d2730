/*
 * Coroutine scope on the supplied context that also keeps the sender it was built with.
 */
package app.client2

import builtin.MediaToLiveEvent

import kotlinx.coroutines.CoroutineScope

import kotlin.coroutines.CoroutineContext

internal class SenderScope(
  private val httpSendSender: MediaToLiveEvent<*>,
  override val coroutineContext: CoroutineContext
) : CoroutineScope
