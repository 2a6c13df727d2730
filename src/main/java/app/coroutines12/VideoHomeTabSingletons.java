/*
 * Holds a shared composable lambda instance and a static body that emits a Spacer whose modifier
 * is built from Dimens.horizontalSpacing, with optional tracing around it.
 */
package app.coroutines12;

import androidx.compose.foundation.layout.l4_2;
import androidx.compose.foundation.layout.m3_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.theme.Dimens;
import app.ui.bottomsheet.LambdaDispatcher;

import kotlin.Unit;

import modifier.q_2;

public abstract class VideoHomeTabSingletons {
  /**
   * Created once at class load with key 1383068064, the same key that spacerContent passes to
   * traceEventStart.
   */
  public static final ComposableLambda spacerLambda =
          ComposableLambdaKt.composableLambdaInstance(1383068064, false, new LambdaDispatcher(20));

  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  public static Unit spacerContent(Composer composer, int changed) {
    // The body runs unless the low two flag bits equal 2 and the composer allows skipping. For
    // example, changed 6 gives 6 & 3 = 2, so the first argument is false, while changed 1 gives 1
    // and it is true.
    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
      // The tracing calls run only while a trace is in progress, and they bracket the Spacer
      // emission.
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1383068064, changed, -1, "com.priraro.liskov.feature.video.tab.ComposableSingletons$VideoHomeTabScreenKt.lambda$1383068064.<anonymous> (VideoHomeTabScreen.kt:254)");
      }
      float spacing = Dimens.horizontalSpacing;
      l4_2.Spacer(m3_2.c(q_2.a, spacing, 0.0F, 2), composer, 0);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
