/*
 * Composable factory that ModifierUtils.composed runs when selectable gets an indication that is
 * not a node factory and has no interaction source. At composition it remembers a
 * MutableInteractions, draws the indication with it, and chains a SelectionElement that shares
 * that source. SelectableModifiers fills the field named enabled from the selected flag and fills
 * showIndication from enabled, which matches where selectable places those values in
 * SelectionElement.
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

import androidx.compose.ui.Modifier;

public final class ClickableIndicationFn implements Function3 {
   public final Indication indication;
   public final boolean enabled;
   public final boolean showIndication;
   public final SemanticsPropertyBundle onClickLabel;
   public final Function0 onClick;

   public ClickableIndicationFn(Indication indication, boolean enabled, boolean showIndication, SemanticsPropertyBundle onClickLabel, Function0 onClick) {
      this.indication = indication;
      this.enabled = enabled;
      this.showIndication = showIndication;
      this.onClickLabel = onClickLabel;
      this.onClick = onClick;
   }

   @Override
   public final Object invoke(Object o, Object o1, Object o2) {
      // Untyped Function3 entry: the third argument is unboxed from Number into the int changed
      // flags.
      return invoke((Modifier)o, (Composer)o1, ((Number)o2).intValue());
   }

   @Composable
   @FunctionKeyMeta(
      key = -1525724089,
      startOffset = 30481,
      endOffset = 30736
   )
   public final Modifier invoke(Modifier $this$composed, Composer $composer, int $changed) {
      // The replace group opened here must be closed by endReplaceGroup before returning, on every
      // path.
      $composer.startReplaceGroup(-1525724089);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(
            -1525724089, $changed, -1, "androidx.compose.foundation.clickableWithIndicationIfNeeded.<anonymous> (Clickable.kt:637)"
         );
      }

      // The first composition finds the Empty sentinel and gets a holder from
      // ComposeHelpers.rememberHolder. Otherwise the remembered object is reused, so the
      // indication and the element keep the same source across recompositions.
      Object remembered = $composer.rememberedValue();
      MutableInteractions interactionSource = (MutableInteractions)(remembered == Composer.Companion.getEmpty() ? ComposeHelpers.rememberHolder($composer) : remembered);
      // The indication is built on an empty Modifier because composed applies this returned chain
      // in place of itself.
      Modifier indicated = IndicationKt.indication(Modifier.Companion, interactionSource, this.indication);
      SemanticsPropertyBundle onClickLabel = this.onClickLabel;
      Function0 onClick = this.onClick;
      boolean enabled = this.enabled;
      boolean showIndication = this.showIndication;
      // null and false fill the indication factory slot and the fourth slot, because the
      // indication is already applied above.
      Modifier selectableModifier = indicated.then(
         new SelectionElement(enabled, interactionSource, null, false, showIndication, onClickLabel, onClick)
      );
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      $composer.endReplaceGroup();
      return selectableModifier;
   }
}
