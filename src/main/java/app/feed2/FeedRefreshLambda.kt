/*
 * Runs one repository action as a suspend lambda state machine, chosen by kind: 0 fetches the feed
 * through owner.remoteDataSource, others sync all topics. invoke starts a fresh copy from create
 * at label 0; a suspended step resumes it at label 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.feed2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class FeedRefreshLambda(val owner: ForYouRepository2, completion: Continuation<Any?>?, val kind: Int) :
  SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

  /** State machine step: 0 before the call, 1 once it has been started. */
  var label = 0

  @Suppress("UNCHECKED_CAST")
  override fun create(value: Any?, completion: Continuation<*>) =
    when (kind) { 0 -> FeedRefreshLambda(owner, completion as Continuation<Any?>, 0); else -> FeedRefreshLambda(owner, completion as Continuation<Any?>, 1) }

  override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
    (create(p1, p2) as FeedRefreshLambda).invokeSuspend(Result.success(Unit))

  // kind 0 runs a call on the repository's dispatcher, any other kind syncs all topics
  override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
    0 -> {
      result.getOrThrow()
      // Set before starting the step, so a resume after suspension reaches branch 1 and returns
      // the step's result.
      label = 1
      val step: suspend () -> Any? = when (kind) {
        0 -> {
          val repository = owner.remoteDataSource
          suspend { withContext(repository.ioDispatcher) { repository.apiService.getForYouFeed() } }
        }
        else -> suspend { owner.syncAllTopics() }
      }
      // Returns the step's value directly, or COROUTINE_SUSPENDED so the caller waits for the
      // resume.
      step.startCoroutineUninterceptedOrReturn(this)
    }
    1 -> result.getOrThrow()
    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
  }
}
