/*
 * Holds one shared composable lambda that draws SettingsScreen with every argument left at its
 * default, and exposes that lambda's body through content. The lambda instance is built once, when
 * the class loads, from a ComposeLambdaDispatcher given 2.
 */
package app.settings.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.continueplaying.ui.ComposeLambdaDispatcher;

import kotlin.Unit;

public abstract class SettingsScreenDefaultGroupSingletons {
  /**
   * The key -1835417795 is the same one used in FunctionKeyMeta and traceEventStart below, so all
   * three must change together.
   */
  public static final ComposableLambda lambda$_1835417795 = ComposableLambdaKt.composableLambdaInstance(-1835417795, false, new ComposeLambdaDispatcher(2));

  public static Unit content(Composer composer, int i) {
    return lambda__1835417795$lambda$0(composer, i);
  }

  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  @FunctionKeyMeta(key = -1835417795, startOffset = 658, endOffset = 678)
  private static final Unit lambda__1835417795$lambda$0(Composer composer, int i) {
    // The body runs only when shouldExecute allows it, given whether the low two bits of i differ
    // from 2. For i = 2 the first argument is false. When nothing runs, skipToGroupEnd keeps the
    // earlier output.
    if (composer.shouldExecute((i & 3) != 2, i & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1835417795, i, -1, "com.priraro.liskov.feature.settings.compose.ComposableSingletons$SettingsScreenDefaultGroupSettingsScreenKt.lambda$-1835417795.<anonymous> (SettingsScreenDefaultGroupSettingsScreen.kt:14)");
      }
      // Every optional argument is left to its default.
      SettingsScreenKt.SettingsScreen(false, false, null, false, null, false, false, false, false, false, null, null, null, null, composer, 0, 0, 16383);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
