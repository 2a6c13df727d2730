/*
 * Keeps a composable's arguments so the composable can be called again on restart. Each invoke
 * takes the stored flags with bit 0 set, passes them through updateChangedFlags, hands extraFlags
 * over unchanged and dispatches on kind. With the second constructor the caller picks kind, so a
 * value outside 0 to 2 goes to the default branch. The second argument must be an Integer, or the
 * cast fails.
 */
package torlalia.collections;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.buildqueue.BuildQueueScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import solvetia.SolvetiaEngagementContentKt;
import ui.compose.button.FollowButtonKt;

/**
 * Restart lambda for four composables picked by kind: 0 PreferenceFooter, 1 renderSelectAll, 2
 * FollowButton, any other value SolvetiaEngagementContent. The first constructor always sets kind
 * 3.
 */
public final class ScreenContentLambda implements Function2 {

   public final boolean enabled;
   public final int extraFlags;
   public final int flags;
   /**
    * Fixed per instance and read on every invoke.
    */
   public final int kind;
   public final Function1 onChange;
   public final Modifier settings;


   /**
    * The parameter order here is modifier, enabled, callback, which differs from the second
    * constructor.
    */
   public ScreenContentLambda(Modifier settings, boolean enabled, Function1 onChange, int flags, int extraFlags) {
      this.kind = 3;
      this.settings = settings;
      this.enabled = enabled;
      this.onChange = onChange;
      this.flags = flags;
      this.extraFlags = extraFlags;
   }

   public ScreenContentLambda(boolean enabled, Function1 onChange, Modifier settings, int flags, int extraFlags, int kind) {
      this.kind = kind;
      this.enabled = enabled;
      this.onChange = onChange;
      this.settings = settings;
      this.flags = flags;
      this.extraFlags = extraFlags;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      Modifier modifier;
      Composer composer;
      int flagsValue;
      int changedFlags;
      switch(this.kind) {
      case 0:
         composer = (Composer)composerArg;
         ((Integer)changedArg).intValue();
         // For example, stored flags 6 become 7 before updateChangedFlags.
         flagsValue = this.flags | 1;
         changedFlags = RecomposeScopeImplKt.updateChangedFlags(flagsValue);
         modifier = this.settings;
         PreferenceFooterKt.PreferenceFooter(this.enabled, this.onChange, modifier, composer, changedFlags, this.extraFlags);
         break;
      case 1:
         composer = (Composer)composerArg;
         ((Integer)changedArg).getClass();
         modifier = this.settings;
         // Builds the same changed flags as the other branches, but in one expression; here
         // changedFlags carries extraFlags rather than the updated flags.
         flagsValue = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
         changedFlags = this.extraFlags;
         // Unlike the other kinds, this returns the callee's result instead of Unit.
         return BuildQueueScreenKt.renderSelectAll(modifier, this.enabled, this.onChange, composer, flagsValue, changedFlags);
      case 2:
         composer = (Composer)composerArg;
         ((Integer)changedArg).intValue();
         flagsValue = this.flags | 1;
         changedFlags = RecomposeScopeImplKt.updateChangedFlags(flagsValue);
         modifier = this.settings;
         FollowButtonKt.FollowButton(this.enabled, this.onChange, modifier, composer, changedFlags, this.extraFlags);
         break;
      // This is the only branch an instance from the first constructor reaches.
      default:
         composer = (Composer)composerArg;
         ((Integer)changedArg).intValue();
         flagsValue = this.flags | 1;
         changedFlags = RecomposeScopeImplKt.updateChangedFlags(flagsValue);
         modifier = this.settings;
         SolvetiaEngagementContentKt.SolvetiaEngagementContent(modifier, this.enabled, this.onChange, composer, changedFlags, this.extraFlags);
      }

      return Unit.INSTANCE;
   }
}
