/*
 * Holds one shared composable lambda that draws a TopTitleAppBar titled with
 * R.string.settings_menu_text_size, and exposes its body through content. The lambda is built
 * once, when the class loads, from a ComposeLambdaDispatcher given 4.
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

public abstract class TextSizeSettingTitleSingletons {
  /**
   * The key -411496431 matches the FunctionKeyMeta key and the trace key, so changing one means
   * changing all three.
   */
  public static final ComposableLambda lambda$__411496431 = ComposableLambdaKt.composableLambdaInstance(-411496431, false, new ComposeLambdaDispatcher(4));

  public static Unit content(Composer composer, int i) {
    return lambda__411496431$lambda$0(composer, i);
  }

  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  @FunctionKeyMeta(key = -411496431, startOffset = 2580, endOffset = 2697)
  private static final Unit lambda__411496431$lambda$0(Composer composer, int i) {
    // When the low two bits of i equal 2 and the composer allows it, the body is skipped and
    // skipToGroupEnd keeps the earlier output.
    if (composer.shouldExecute((i & 3) != 2, i & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-411496431, i, -1, "com.priraro.liskov.feature.settings.compose.ComposableSingletons$TextSizeSettingScreenKt.lambda$-411496431.<anonymous> (TextSizeSettingScreen.kt:57)");
      }
      // The text-size title string is read through the composer, so it follows the current
      // resources.
      TopTitleAppBarKt.TopTitleAppBar(null, StringResources.stringResource(R.string.settings_menu_text_size, composer, 0), null, null, composer, 0, 13);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
