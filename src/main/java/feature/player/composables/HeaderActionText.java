/*
 * Chooses the label and the semantic text for the player queue header action from a single flag:
 * true gives cancel wording and false gives the edit-queue wording. Both functions resolve a
 * string resource through Helpers.stringResourceInGroup. Each brackets that work in trace events,
 * but only while a trace is running.
 */
package feature.player.composables;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.trace.Helpers;

import com.priraro.lamarr.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class HeaderActionText {

  @Composable
  @NotNull
  public static final String setHeaderActionSemanticText(boolean showCancel, @Nullable Composer composer, int $changed) {
    String stringResourceInGroup;
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(755016216, $changed, -1, "com.priraro.liskov.feature.player.composables.setHeaderActionSemanticText (TextResources.kt:13)");
    }
    if (showCancel) {
      // Each branch passes its own group key, so the two resources are resolved in separate
      // groups.
      stringResourceInGroup = Helpers.stringResourceInGroup(composer, -278886374, R.string.cancel_button_double_tap_to_activate, composer, 0);
    } else {
      stringResourceInGroup = Helpers.stringResourceInGroup(composer, -278883865, R.string.player_edit_queue, composer, 0);
    }
    String string = stringResourceInGroup;
    // The end event is emitted only under the same trace check as the start above, so the two
    // always pair up.
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    return string;
  }

  @Composable
  @NotNull
  public static final String setHeaderActionText(boolean showCancel, @Nullable Composer composer, int $changed) {
    String stringResourceInGroup;
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(190155582, $changed, -1, "com.priraro.liskov.feature.player.composables.setHeaderActionText (TextResources.kt:7)");
    }
    if (showCancel) {
      stringResourceInGroup = Helpers.stringResourceInGroup(composer, -1944076638, R.string.cancel, composer, 0);
    } else {
      stringResourceInGroup = Helpers.stringResourceInGroup(composer, -1944075059, R.string.player_edit_queue, composer, 0);
    }
    String string = stringResourceInGroup;
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    return string;
  }
}
