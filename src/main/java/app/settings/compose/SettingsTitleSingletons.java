/*
 * Holds one shared composable lambda that draws a TopTitleAppBar titled with the R.string.settings
 * resource, and exposes its body through content. The lambda is built once, when the class loads,
 * from a ComposeLambdaDispatcher given 3.
 */
package app.settings.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import com.priraro.lamarr.R;

import app.continueplaying.ui.ComposeLambdaDispatcher;
import app.ui.compose.TopTitleAppBarKt;
import resources.StringResources;

import kotlin.Unit;

public abstract class SettingsTitleSingletons {
  /**
   * The key -1062619284 matches the FunctionKeyMeta key and the trace key, so all three must stay
   * equal.
   */
  public static final ComposableLambda lambda$__1062619284 = ComposableLambdaKt.composableLambdaInstance(-1062619284, false, new ComposeLambdaDispatcher(3));

  public static Unit content(Composer composer, int i) {
    return lambda__1062619284$lambda$0(composer, i);
  }

  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  @FunctionKeyMeta(key = -1062619284, startOffset = 14557, endOffset = 14668)
  private static final Unit lambda__1062619284$lambda$0(Composer composer, int i) {
    // Skips work when shouldExecute says the earlier output can be reused. That depends on the low
    // two bits of i, where 2 allows a skip.
    if (composer.shouldExecute((i & 3) != 2, i & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1062619284, i, -1, "com.priraro.liskov.feature.settings.compose.ComposableSingletons$SettingsScreenKt.lambda$-1062619284.<anonymous> (SettingsScreen.kt:335)");
      }
      // The title text is looked up through the composer so it follows the current resources.
      TopTitleAppBarKt.TopTitleAppBar(null, StringResources.stringResource(R.string.settings, composer, 0), null, null, composer, 0, 13);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
