/*
 * At composition, remembers a MutableInteractions, draws the stored indication with it, and chains
 * a TriStateToggleableModifierNode on the same source. Despite its name, the field
 * interactionSource holds the ToggleState, which becomes the node's first argument. The remembered
 * MutableInteractions is a separate local passed as the second argument.
 */
package compose.selectable;

import androidx.compose.foundation.Indication;
import androidx.compose.foundation.IndicationKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import fenralia.ComposeHelpers;

import interaction.MutableInteractions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import semantics.SemanticsPropertyBundle;

import state.ToggleState;

import androidx.compose.ui.Modifier;

public final class SelectableInteractionFn implements Function3 {
   public final Indication indication;
   public final ToggleState interactionSource;
   public final boolean enabled;
   public final SemanticsPropertyBundle onClickLabel;
   public final Function0 onClick;

   public SelectableInteractionFn(Indication indication, ToggleState interactionSource, boolean enabled, SemanticsPropertyBundle onClickLabel, Function0 onClick) {
      this.indication = indication;
      this.interactionSource = interactionSource;
      this.enabled = enabled;
      this.onClickLabel = onClickLabel;
      this.onClick = onClick;
   }

   @Override
   public final Object invoke(Object o, Object o1, Object o2) {
      // Entry point for untyped Function3 callers, unboxing the changed flags from Number.
      return invoke((Modifier)o, (Composer)o1, ((Number)o2).intValue());
   }

   @Composable
   @FunctionKeyMeta(
      key = -1525724089,
      startOffset = 30481,
      endOffset = 30736
   )
   public final Modifier invoke(Modifier $this$composed, Composer $composer, int $changed) {
      // Every path must reach endReplaceGroup so the composer's groups stay balanced.
      $composer.startReplaceGroup(-1525724089);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(
            -1525724089, $changed, -1, "androidx.compose.foundation.clickableWithIndicationIfNeeded.<anonymous> (Clickable.kt:637)"
         );
      }

      // The first composition sees the Empty sentinel and gets a new holder from
      // ComposeHelpers.rememberHolder. Afterwards the remembered one is reused, so the indication
      // and the node share one stable source.
      Object remembered = $composer.rememberedValue();
      MutableInteractions interactionSource = (MutableInteractions)(remembered == Composer.Companion.getEmpty() ? ComposeHelpers.rememberHolder($composer) : remembered);
      // Starts from an empty Modifier, because the returned chain replaces the composed element.
      Modifier indicated = IndicationKt.indication(Modifier.Companion, interactionSource, this.indication);
      SemanticsPropertyBundle onClickLabel = this.onClickLabel;
      Function0 onClick = this.onClick;
      ToggleState state = this.interactionSource;
      boolean enabled = this.enabled;
      // null leaves the node without its own indication factory, because the indication is applied
      // just above.
      Modifier toggleableModifier = indicated.then(new TriStateToggleableModifierNode(state, interactionSource, null, enabled, onClickLabel, onClick));
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      $composer.endReplaceGroup();
      return toggleableModifier;
   }
}
