/*
 * Holds two shared composable lambda instances for the download preferences screen and the static
 * bodies for a top bar and a settings screen. Each body runs only when the composer allows it and
 * otherwise skips to the group end. Each body also wraps its work in optional tracing under the
 * same key as its lambda instance. The settings body remembers two callback objects across
 * recompositions and hands them to DownloadPreferencesSettingScreen.
 */
package app.settings.downloads;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.priraro.lamarr.R;

import app.compose.dispatch.TopTitleAppBarKt;
import app.screens.DownloadPreference;
import app.ui.bottomsheet.ClickHandler;
import app.ui.bottomsheet.LambdaDispatcher;
import app.ui.selection.SelectionLambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Compose singletons of the download preferences screen. */
public abstract class DownloadPreferencesSingletons {
  /**
   * Key -1733394153 matches the traceEventStart key in topBarContent. settingsLambda likewise
   * shares -1530101696 with settingsContent.
   */
  public static final ComposableLambda topBarLambda =
      ComposableLambdaKt.composableLambdaInstance(-1733394153, false,
              new LambdaDispatcher(18));

  public static final ComposableLambda settingsLambda =
      ComposableLambdaKt.composableLambdaInstance(-1530101696, false,
              new LambdaDispatcher(19));

  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  public static Unit topBarContent(Composer composer, int changed) {
    // When the low two bits equal 2, the composer may skip. For example, changed 2 gives false
    // here, while changed 0 gives true.
    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1733394153, changed, -1, "com.priraro.liskov.feature.settings.downloads.ComposableSingletons$DownloadPreferencesSettingScreenKt.lambda$-1733394153.<anonymous> (DownloadPreferencesSettingScreen.kt:71)");
      }

      String title = un.f_2.stringResource(R.string.settings_menu_download_preferences, composer, 0);
      TopTitleAppBarKt.TopTitleAppBar(null, title, null, null, composer, 0, 13);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  public static Unit settingsContent(Composer composer, int changed) {
    // The same skip rule as topBarContent applies: only a low two bits value of 2 lets this body
    // be skipped.
    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1530101696, changed, -1, "com.priraro.liskov.feature.settings.downloads.ComposableSingletons$DownloadPreferencesSettingScreenKt.lambda$-1530101696.<anonymous> (DownloadPreferencesSettingScreen.kt:139)");
      }
      DownloadPreference initialPreference = DownloadPreference.WifiOnly;
      // rememberedValue returns Composer.Empty on the first pass, so the ClickHandler is created
      // once and reused on later recompositions.
      Object remembered = composer.rememberedValue();
      Composer.Companion companion = Composer.Companion;
      if (remembered == companion.getEmpty()) {
        remembered = new ClickHandler(26);
        composer.updateRememberedValue(remembered);
      }
      Function0<Unit> function0 = (Function0<Unit>) remembered;
      // Remembered slots are read in call order, so this second read gets the slot after the
      // ClickHandler's. Reordering the two blocks would pair the stored objects with the wrong
      // casts.
      Object onSelect = composer.rememberedValue();
      if (onSelect == companion.getEmpty()) {
        onSelect = new SelectionLambdas(11);
        composer.updateRememberedValue(onSelect);
      }
      DownloadPreferencesSettingComposables.DownloadPreferencesSettingScreen(1, function0, (Function1) onSelect, null, composer, 432, 8);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
