/*
 * Builds the selectable modifier, choosing how to apply the indication from its type. A node
 * factory goes straight into SelectionElement, and null means no indication. A plain Indication
 * with a source is applied as a separate modifier. A plain Indication without a source is deferred
 * to composition through ClickableIndicationFn, so a source can be remembered there.
 * selectable$default resets masked parameters, and the composable lambda reads the current
 * indication and supplies a remembered source when one is needed.
 */
package compose.selectable;

import androidx.compose.foundation.Indication;
import androidx.compose.foundation.IndicationKt;
import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import fenralia.ComposeHelpers;

import interaction.MutableInteractions;

import kotlin.jvm.functions.Function0;

import modifiers.ModifierUtils;

import semantics.SemanticsPropertyBundle;

import androidx.compose.ui.Modifier;

public abstract class SelectableModifiers {
   public static final Modifier selectable(
      Modifier $this$selectable, boolean selected, MutableInteractions interactionSource, Indication indication, boolean enabled, SemanticsPropertyBundle onClickLabel, Function0 onClick
   ) {
      Modifier selectableModifier;
      // A node factory draws inside the element itself, so no separate indication modifier or
      // remembered source is needed.
      if (indication instanceof IndicationNodeFactory) {
         selectableModifier = new SelectionElement(selected, interactionSource, (IndicationNodeFactory)indication, false, enabled, onClickLabel, onClick);
      } else if (indication == null) {
         selectableModifier = new SelectionElement(selected, interactionSource, null, false, enabled, onClickLabel, onClick);
      } else {
         Modifier.Companion companion = Modifier.Companion;
         if (interactionSource != null) {
            // A caller-supplied source is shared by the indication and the element, so both react
            // to the same presses.
            Modifier indicated = IndicationKt.indication(companion, interactionSource, indication);
            selectableModifier = indicated.then(new SelectionElement(selected, interactionSource, null, false, enabled, onClickLabel, onClick));
         } else {
            // Without a source there is nothing to share with the indication, so composed creates
            // and remembers one at composition time. ClickableIndicationFn receives selected and
            // enabled in its second and third slots.
            selectableModifier = ModifierUtils.composed(companion, new ClickableIndicationFn(indication, selected, enabled, onClickLabel, onClick));
         }
      }

      // The built modifier is appended after the receiver's existing modifiers.
      return $this$selectable.then(selectableModifier);
   }

   // Fills in the defaults of the parameters flagged in mask
   public static Modifier selectable$default(Modifier modifier, boolean selected, MutableInteractions interactionSource, IndicationNodeFactory indication, boolean enabled, SemanticsPropertyBundle onClickLabel, Function0 onClick, int mask) {
      // Bit 8 resets enabled and bit 16 resets onClickLabel. For example, mask 24 resets both,
      // giving enabled true and no label, while mask 0 keeps the caller's values.
      if ((mask & 8) != 0) {
         enabled = true;
      }

      if ((mask & 16) != 0) {
         onClickLabel = null;
      }

      return selectable(modifier, selected, interactionSource, indication, enabled, onClickLabel, onClick);
   }

   public static Modifier selectableWithoutIndication(boolean selected, SemanticsPropertyBundle onClickLabel, Function0 onClick) {
      // No source and no indication; the fourth slot is true, and enabled is always true.
      return new SelectionElement(selected, null, null, true, true, onClickLabel, onClick);
   }

   @Composable
   @FunctionKeyMeta(
      key = -2124609672,
      startOffset = 3643,
      endOffset = 4449
   )
   private static final Modifier selectable_XHw0xAI$lambda$1(
      boolean selected, boolean enabled, SemanticsPropertyBundle onClickLabel, Function0 onClick, Modifier modifier, Composer $composer, int $changed
   ) {
      $composer.startReplaceGroup(-2124609672);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-2124609672, $changed, -1, "androidx.compose.foundation.selection.selectable.<anonymous> (Selectable.kt:82)");
      }

      // The indication comes from the composition through consume rather than from a parameter, so
      // it follows what the surrounding UI provides.
      Indication indication = (Indication)$composer.consume(IndicationKt.a);
      MutableInteractions interactionSource;
      if (indication instanceof IndicationNodeFactory) {
         // Each branch has its own group key, so switching between a factory and a plain
         // indication never mixes their remembered slots. This branch stays empty because a node
         // factory needs no source.
         $composer.startReplaceGroup(686451247);
         $composer.endReplaceGroup();
         interactionSource = null;
      } else {
         $composer.startReplaceGroup(686583865);
         // A plain indication needs a shared source that is remembered across recompositions. The
         // first pass finds Empty and creates one through rememberHolder.
         Object remembered = $composer.rememberedValue();
         if (remembered != Composer.Companion.getEmpty()) {
            interactionSource = (MutableInteractions)remembered;
         } else {
            interactionSource = (MutableInteractions)ComposeHelpers.rememberHolder($composer);
         }

         $composer.endReplaceGroup();
      }

      // Built on an empty Modifier; the composed wrapper puts the result where the lambda was.
      Modifier selectableModifier = selectable(Modifier.Companion, selected, interactionSource, indication, enabled, onClickLabel, onClick);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      $composer.endReplaceGroup();
      return selectableModifier;
   }
}
