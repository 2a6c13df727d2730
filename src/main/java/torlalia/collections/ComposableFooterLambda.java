/*
 * Restart lambda that calls one of two composables again with stored arguments: kind 0 calls
 * PreferenceHeader and kind 1 calls EditQueueSelectAllCheckbox. The two constructors take the same
 * values in different parameter orders, and each fixes the kind, so the constructor chosen decides
 * which composable runs. Each invoke sets bit 0 of the stored flags, passes the result through
 * updateChangedFlags, hands extraFlags over unchanged and returns Unit.
 */
package torlalia.collections;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.player.queue.SelectWidgets;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class ComposableFooterLambda implements Function2 {

   public final boolean checked;
   public final boolean enabled;
   public final int extraFlags;
   public final int flags;
   /**
    * Set only by the constructors: 0 by the first and 1 by the second.
    */
   public final int kind;
   public final Function1 onChange;
   public final Modifier settings;


   public ComposableFooterLambda(Function1 onChange, boolean enabled, boolean checked, Modifier settings, int flags, int extraFlags) {
      this.kind = 0;
      this.onChange = onChange;
      this.enabled = enabled;
      this.checked = checked;
      this.settings = settings;
      this.flags = flags;
      this.extraFlags = extraFlags;
   }

   public ComposableFooterLambda(boolean enabled, boolean checked, Function1 onChange, Modifier settings, int flags, int extraFlags) {
      this.kind = 1;
      this.enabled = enabled;
      this.checked = checked;
      this.onChange = onChange;
      this.settings = settings;
      this.flags = flags;
      this.extraFlags = extraFlags;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      int changedFlags;
      Function1 callback;
      switch(this.kind) {
      case 0:
         Composer headerComposer = (Composer)composerArg;
         ((Integer)changedArg).intValue();
         // The low bit is ORed into a local copy, so the flags field itself never changes between
         // restarts; for example, stored flags 4 go in as 5.
         changedFlags = this.flags | 1;
         changedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags);
         boolean headerEnabled = this.enabled;
         boolean headerChecked = this.checked;
         callback = this.onChange;
         Modifier headerModifier = this.settings;
         int headerExtraFlags = this.extraFlags;
         PreferenceHeaderKt.PreferenceHeader(callback, headerEnabled, headerChecked, headerModifier, headerComposer, changedFlags, headerExtraFlags);
         break;
      // Any kind other than 0 reaches the checkbox, so every instance calls one of the two
      // composables.
      default:
         Composer checkboxComposer = (Composer)composerArg;
         ((Integer)changedArg).intValue();
         changedFlags = this.flags | 1;
         changedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags);
         boolean checkboxEnabled = this.enabled;
         boolean checkboxChecked = this.checked;
         callback = this.onChange;
         Modifier checkboxModifier = this.settings;
         int checkboxExtraFlags = this.extraFlags;
         SelectWidgets.EditQueueSelectAllCheckbox(checkboxEnabled, checkboxChecked, callback, checkboxModifier, checkboxComposer, changedFlags, checkboxExtraFlags);
      }

      return Unit.INSTANCE;
   }
}
