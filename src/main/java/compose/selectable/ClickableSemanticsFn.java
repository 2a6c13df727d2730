/*
 * At composition, remembers a MutableInteractions, draws the stored indication with it, and chains
 * a ToggleableModifierNode that shares the same source. Unlike the selectable variants, onClick
 * here is a Function1. The field enabled goes to the node's first argument and requireRipple to
 * its fifth, with null and false between them.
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

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import semantics.SemanticsPropertyBundle;

import androidx.compose.ui.Modifier;

public final class ClickableSemanticsFn implements Function3 {
   public final Indication indication;
   public final boolean enabled;
   public final boolean requireRipple;
   public final SemanticsPropertyBundle onClickLabel;
   public final Function1 onClick;

   public ClickableSemanticsFn(Indication indication, boolean enabled, boolean requireRipple, SemanticsPropertyBundle onClickLabel, Function1 onClick) {
      this.indication = indication;
      this.enabled = enabled;
      this.requireRipple = requireRipple;
      this.onClickLabel = onClickLabel;
      this.onClick = onClick;
   }

   @Override
   public final Object invoke(Object o, Object o1, Object o2) {
      // Bridge for untyped Function3 callers; the changed flags arrive boxed and are unboxed here.
      return invoke((Modifier)o, (Composer)o1, ((Number)o2).intValue());
   }

   @Composable
   @FunctionKeyMeta(
      key = -1525724089,
      startOffset = 30481,
      endOffset = 30736
   )
   public final Modifier invoke(Modifier $this$composed, Composer $composer, int $changed) {
      // The group opened here must be closed by endReplaceGroup before returning, so the
      // composer's group structure stays balanced.
      $composer.startReplaceGroup(-1525724089);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(
            -1525724089, $changed, -1, "androidx.compose.foundation.clickableWithIndicationIfNeeded.<anonymous> (Clickable.kt:637)"
         );
      }

      // The first composition sees Empty, so a holder is made by ComposeHelpers.rememberHolder.
      // Later passes reuse the remembered source, which keeps the indication and the node tied to
      // one source.
      Object remembered = $composer.rememberedValue();
      MutableInteractions interactionSource = (MutableInteractions)(remembered == Composer.Companion.getEmpty() ? ComposeHelpers.rememberHolder($composer) : remembered);
      // Built on an empty Modifier because the returned chain replaces the composed element.
      Modifier indicated = IndicationKt.indication(Modifier.Companion, interactionSource, this.indication);
      SemanticsPropertyBundle onClickLabel = this.onClickLabel;
      Function1 onClick = this.onClick;
      boolean enabled = this.enabled;
      boolean requireRipple = this.requireRipple;
      Modifier toggleableModifier = indicated.then(
         new ToggleableModifierNode(enabled, interactionSource, null, false, requireRipple, onClickLabel, onClick)
      );
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      $composer.endReplaceGroup();
      return toggleableModifier;
   }
}
