/*
 * Captures the arguments of either TooltipKt.Material3TooltipBoxChanged or
 * VideoPlayerComposables.VideoPlayerError_RFMEUTM and replays the call when invoked with a
 * composer and a changed mask. The constructor used fixes kind, and invoke casts the shared fields
 * back to that constructor's types, so the two must stay in step. Kind 0 returns the callee's
 * result with the mask untouched. Kind 1 sets bit 0 of the mask and returns Unit.
 */
package tooltip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.bugs2.AdSlotSize;
import app.compose.ActionCallback;
import app.compose.lambdas.VideoPlayerComposables;
import buttons.ButtonContentSpec;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recompose lambda for the tooltip box and the video player error; kind selects which one is called.
public final class ErrorStateLambda implements Function2 {

   public final int kind;
   public final Object target;
   public final Object state;
   /**
    * Typed Comparable so it can hold an AdSlotSize for kind 0 and a String for kind 1. AdSlotSize
    * must therefore be Comparable for the first constructor to compile.
    */
   public final Comparable label;
   public final long value;
   /**
    * Holds a ButtonContentSpec for kind 1, as content does. For kind 0, extra is an
    * AuthDebugIapsScreenKt and content a Function2.
    */
   public final Object extra;
   public final Object content;
   public final Modifier modifier;
   public final int changed;
   public final int defaults;


   public ErrorStateLambda(TooltipHandler target, ActionCallback state, AdSlotSize label, long value, AuthDebugIapsScreenKt extra, Function2 content, Modifier modifier, int changed, int defaults) {
      this.kind = 0;
      this.target = target;
      this.state = state;
      this.label = label;
      this.value = value;
      this.extra = extra;
      this.content = content;
      this.modifier = modifier;
      this.changed = changed;
      this.defaults = defaults;
   }


   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      switch(this.kind) {
      case 0: {
         TooltipHandler target = (TooltipHandler)this.target;
         ActionCallback state = (ActionCallback)this.state;
         AdSlotSize label = (AdSlotSize)this.label;
         AuthDebugIapsScreenKt extra = (AuthDebugIapsScreenKt)this.extra;
         Function2 content = (Function2)this.content;
         Composer composer = (Composer)composerObj;
         ((Integer)changedObj).getClass();
         return TooltipKt.Material3TooltipBoxChanged(target, state, label, this.value, extra, content, this.modifier, composer, this.changed, this.defaults);
      }
      default: {
         String target = (String)this.target;
         Function0 state = (Function0)this.state;
         String label = (String)this.label;
         ButtonContentSpec extra = (ButtonContentSpec)this.extra;
         ButtonContentSpec content = (ButtonContentSpec)this.content;
         Composer composer = (Composer)composerObj;
         ((Integer)changedObj).intValue();
         // Bit 0 is set before updateChangedFlags, so a captured mask of 4 goes in as 5.
         int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         // Modifier is passed third and value seventh, matching the callee's order rather than the
         // field order.
         VideoPlayerComposables.VideoPlayerError_RFMEUTM(target, state, this.modifier, label, extra, content, this.value, composer, updateChangedFlags, this.defaults);
         return Unit.INSTANCE;
      }
      }
   }


   public ErrorStateLambda(String target, Function0 state, Modifier modifier, String label, ButtonContentSpec extra, ButtonContentSpec content, long value, int changed, int defaults) {
      this.kind = 1;
      this.target = target;
      this.state = state;
      this.modifier = modifier;
      this.label = label;
      this.extra = extra;
      this.content = content;
      this.value = value;
      this.changed = changed;
      this.defaults = defaults;
   }
}
