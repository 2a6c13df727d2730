/*
 * Remembers a CueSession for a LazyGridState in the composition and returns it as a BookmarkStore.
 * It is rebuilt when state or extraKey changes or when nothing is stored yet.
 */
package lazygrid;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.lazylayout.BookmarkStore;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class LazyGridSemanticsKt {
   @Composable
   @NotNull
   public static final BookmarkStore rememberLazyGridSemanticState(@NotNull LazyGridState state, boolean extraKey, @Nullable Composer composer, int changed) {
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-1247008005, changed, -1, "androidx.compose.foundation.lazy.grid.rememberLazyGridSemanticState (LazySemantics.kt:31)");
      }

      // The remembered value is rebuilt when either key is reported as changed
      boolean stateChanged = (changed & 14 ^ 6) > 4 && composer.changed(state) || (changed & 6) == 4;
      // The non-short-circuit | runs the extraKey check even when state already changed, so
      // composer.changed is called the same way on every pass; extraKey only invalidates and is
      // not passed to CueSession.
      boolean invalid = stateChanged | ((changed & 112 ^ 48) > 32 && composer.changed(extraKey) || (changed & 48) == 32);

      Object remembered = composer.rememberedValue();
      if (invalid || remembered == Composer.Companion.getEmpty()) {
         remembered = new CueSession(state);
         composer.updateRememberedValue(remembered);
      }

      CueSession semanticState = (CueSession) remembered;
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return semanticState;
   }
}
