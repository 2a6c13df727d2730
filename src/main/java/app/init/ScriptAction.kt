/*
 * Carries out the script steps for a ScriptLoader, chosen by actionId: publishing a script,
 * caching a newly fetched one, a single fetch that never errors, periodic refetching, and reading
 * the cached copy as a Maybe.
 */
package app.init

import conversions.toOption
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.Function1

 internal class ScriptAction(private val owner: ScriptLoader, private val actionId: Int) : Function1<Any?, Any> {
   override operator fun invoke(p1: Any?): Any {
      return when (actionId) {
          0 -> {
              val script = p1 as String
              owner.scriptProvider.scriptSubject.onNext(script)
          }
          1 -> {
              val script = p1 as String
              // The filter keeps the cached script only when it equals the fetched one, so ifEmpty
              // runs when nothing is cached or the two differ. With cached a and fetched b, b is
              // stored and becomes scriptState.
              owner.scriptState
                  .filter { cachedScript -> cachedScript == script }
                  .fold(
                          ifEmpty = {
                              // Cache the fetched script
                              owner.repository.store(script)
                              owner.scriptState = script.toOption()
                          },
                          ifSome = { /* no-op */ },
                  )
          }
          2 -> {
              owner.loadScript()
                  .compose(owner.networkErrorHandler.defaultErrorHandler())
                  .toMaybe()
                  .onErrorComplete()
          }
          3 -> {
              val timeInSeconds = p1 as Long
              val interval = scriptIntervalFor(timeInSeconds)
              val reload = ScriptAction(owner, 2)
              // switchMapMaybe drops a still-running fetch when the next tick arrives.
              interval.switchMapMaybe { tick -> reload(tick) as MaybeSource<String> }
          }
          else -> {
              owner.scriptState
                  .map { script -> Maybe.just(script) }
                  .getOrElse { Maybe.empty() }
          }
      }
   }

   // Starts immediately when no script is cached, otherwise waits one full period first
   private fun scriptIntervalFor(timeInSeconds: Long): Observable<Long> {
      return owner.scriptState
          .fold(
                  ifEmpty = { Observable.interval(0, timeInSeconds, TimeUnit.SECONDS) },
                  ifSome = { Observable.interval(timeInSeconds, TimeUnit.SECONDS) }
          )
   }
}
