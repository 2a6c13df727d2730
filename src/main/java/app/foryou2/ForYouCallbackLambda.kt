/*
 * Provides small functions selected by an index. Cases 0, 1 and 3 to 5 return a copy of an
 * ArticleRepository state with loading, error or follow-in-progress flags changed. Case 2 extracts
 * an account status, case 7 returns PaywallReset, and the highest cases wrap a string in double
 * quotes. Most other cases ignore their input and return Unit.
 */
package app.foryou2

import account.AccountInfo
import paywall.PaywallReset

/** State reducers and callbacks, selected by [caseIndex]. */
internal class ForYouCallbackLambda(private val caseIndex:Int):Function1<Any?, Any?>{
  override fun invoke(p1: Any?): Any? {
      when(caseIndex){
          // The casts are unchecked, so input of any other type throws ClassCastException.
          0 ->            return (p1 as ArticleRepository).copy(isLoading = false, isRefreshing = false)
          1 ->          return (p1 as ArticleRepository).copy(error = null)
          // A null AccountInfo yields null rather than throwing.
          2 ->          return (p1 as AccountInfo?)?.status
          3 ->return (p1 as ArticleRepository).copy(isFollowInProgress = true)
          4 -> return (p1 as ArticleRepository).copy(isFollowInProgress = false)
          5 -> return (p1 as ArticleRepository).copy(isFollowInProgress = false)
          6 -> return Unit
          7 -> return PaywallReset
          8 -> return Unit
          9 ->  return Unit
          10 -> return Unit
          11 ->  return Unit
          12 -> return Unit
          13 -> return Unit
          14 -> return Unit
          15 -> return Unit
          16 -> return Unit
          17 -> {
              wn.c0_2.a(p1 as wn.e0_2)
              return Unit
          }
          18 -> return Unit
          19 -> return Unit
          20 -> return Unit
          21 -> return Unit
          22 -> return Unit
          23 -> return Unit
          24 -> return Unit
          // Case 25 leaves a space before the closing quote, so abc becomes "abc "; every index
          // above 25 gives "abc".
          25 -> return "\"" + (p1 as String) +" \""
          else -> return "\"" + (p1 as String) + "\""
      }
  }


}
