/*
 * A single Function2 class serves two composable call sites. The constructor that is chosen sets
 * mode, and invoke then renders either the nested-tab item through LargePlayerNestedTabsKt or an
 * OutlineFilterChip. Both paths take the Composer as the first argument and only unbox the numeric
 * second argument. They pass on the captured label, enabled flag, click handler, subtitle,
 * modifier and changed flags.
 */
package app.player.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import chips.OutlineFilterChips;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OutlineFilterChipLambda implements Function2 {
   public final boolean enabled;
   public final int changedFlags;
   public final int changedFlagsExtra;
   public final String label;
   public final int mode;
   public final Function0 onClick;
   public final rm.t modifier;
   public final String subtitle;

   public OutlineFilterChipLambda(String label, boolean enabled, Function0 onClick, String subtitle, rm.t modifier, int changedFlags, int changedFlagsExtra) {
      this.mode = 0;
      this.label = label;
      this.enabled = enabled;
      this.onClick = onClick;
      this.subtitle = subtitle;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
      this.changedFlagsExtra = changedFlagsExtra;
   }

   /**
    * Differs from the first constructor only in parameter order, with the modifier before the
    * subtitle; that overload difference is what selects mode 1.
    */
   public OutlineFilterChipLambda(String label, boolean enabled, Function0 onClick, rm.t modifier, String subtitle, int changedFlags, int changedFlagsExtra) {
      this.mode = 1;
      this.label = label;
      this.enabled = enabled;
      this.onClick = onClick;
      this.modifier = modifier;
      this.subtitle = subtitle;
      this.changedFlags = changedFlags;
      this.changedFlagsExtra = changedFlagsExtra;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch(this.mode) {
      case 0:
         Composer tabComposer = (Composer)first;
         ((Number)second).intValue();
         return LargePlayerNestedTabsKt.invokeLargePlayerNestedTab(this.label, this.enabled, this.onClick, this.subtitle, this.modifier, tabComposer, this.changedFlags, this.changedFlagsExtra);
      default:
         Composer chipComposer = (Composer)first;
         ((Number)second).intValue();
         // Sets bit 0 of the stored changed flags through updateChangedFlags before passing them
         // on; the extra flags go through unchanged.
         OutlineFilterChips.OutlineFilterChip(this.label, this.enabled, this.onClick, this.modifier, this.subtitle, chipComposer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlagsExtra);
         return Unit.INSTANCE;
      }
   }
}
