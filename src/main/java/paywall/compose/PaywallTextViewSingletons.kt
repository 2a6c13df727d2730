/*
 * Holds one stored composable lambda that draws a PaywallTextView with a fixed line of text. The
 * field wraps LambdaDispatcher index 0, which calls content, which runs paywallTextViewBody. The
 * body decides whether it must run and traces itself if a trace is active. It builds a one-segment
 * text list and keeps an ActionHandler in the composer across recompositions before calling
 * PaywallTextView.
 */
package paywall.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.theme.Dimens
import forYou.topics.ActionHandler
import collections.ImmutableListHolder
import androidx.compose.ui.Modifier as ModifierCompanion
import paywalltext.TextSegment

internal object PaywallTextViewSingletons {
  @JvmField
  val `lambda$159849390`: ComposableLambda = composableLambdaInstance(159849390, false, LambdaDispatcher(0))
  @Composable
  private fun paywallTextViewBody(composer: Composer, changed: Int) {
    // When the low two bits of changed equal 2, the first argument is false, which lets the
    // composer skip this body. For example, changed = 2 gives 2 and 3 = 2.
    if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(159849390, changed, -1, "com.priraro.liskov.feature.paywall.compose.ComposableSingletons\$PaywallTextViewKt.lambda$159849390.<anonymous> (PaywallTextView.kt:66)")
      }

      val paywallText = ImmutableListHolder.of(TextSegment("Get unlimited access to all our award-winning journalism on any device", " "))

      // The first composition sees Composer.Empty, creates the handler and stores it. Later
      // recompositions read back the same instance instead of making a new one.
      var onPathClick = composer.rememberedValue()
      if (onPathClick === Composer.Empty) {
        onPathClick = ActionHandler(9)
        composer.updateRememberedValue(onPathClick)
      }

      PaywallTextView(
        paywallText = paywallText,
        onPathClick = onPathClick as Function1<*, *>,
        modifier = ModifierCompanion.padding(Dimens.padding),
        composer = composer,
        changed = 48,
        defaults = 0,
      )

      // This closes the trace section only when a trace is active, which matches the guarded
      // traceEventStart above.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // When the body is skipped, the composer moves past this group and keeps what it emitted
      // before.
      composer.skipToGroupEnd()
    }
  }

  /**
   * LambdaDispatcher index 0 calls this entry point.
   */
  fun content(composer: Composer, changed: Int) = paywallTextViewBody(composer, changed)
}
