/*
 * Stores the arguments of one of three composable calls and replays that call when invoked with a
 * composer and a changed mask. Each constructor fixes kind and fills the shared Object fields with
 * that call's argument types. invoke then casts the fields back by kind, so the casts in each
 * branch must match what the matching constructor stored. Kinds 0 and 1 call TooltipKt functions
 * with a TooltipHandler target, and kind 2 calls BannerInfoKt.BannerInfo_88mDfTA with two Strings.
 */
package tooltip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.background.FontFamily2;
import app.bugs2.AdSlotSize;
import app.compose.ActionCallback;
import banner.BannerInfoKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recompose lambda shared by the tooltip and banner composables; kind selects which one is called.
public final class TooltipContentLambda implements Function2 {

   /**
    * Set only by the constructors: 0 by the first one, 1 by the one taking style before value, and
    * 2 by the one starting with two Strings.
    */
   public final int kind;
   /**
    * Holds a TooltipHandler for kinds 0 and 1 and a String for kind 2. State, style, extra and
    * content are typed per kind in the same way, so reading them outside invoke needs kind checked
    * first.
    */
   public final Object target;
   public final Modifier modifier;
   public final Object state;
   public final Object style;
   public final long value;
   public final Object extra;
   public final boolean flag;
   public final Object content;
   /**
    * Mask captured from the original call. Kinds 1 and 2 OR in bit 0 before passing it through the
    * runtime's updateChangedFlags, so a captured 6 goes in as 7, while kind 0 forwards it
    * unchanged.
    */
   public final int changed;
   public final int defaults;


   public TooltipContentLambda(TooltipHandler target, Modifier modifier, ActionCallback state, AdSlotSize style, long value, AuthDebugIapsScreenKt extra, boolean flag, Function2 content, int changed, int defaults) {
      this.kind = 0;
      this.target = target;
      this.modifier = modifier;
      this.state = state;
      this.style = style;
      this.value = value;
      this.extra = extra;
      this.flag = flag;
      this.content = content;
      this.changed = changed;
      this.defaults = defaults;
   }


   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      switch(this.kind) {
      case 0: {
         TooltipHandler target = (TooltipHandler)this.target;
         ActionCallback state = (ActionCallback)this.state;
         AdSlotSize style = (AdSlotSize)this.style;
         AuthDebugIapsScreenKt extra = (AuthDebugIapsScreenKt)this.extra;
         Function2 content = (Function2)this.content;
         Composer composer = (Composer)composerObj;
         ((Integer)changedObj).getClass();
         return TooltipKt.LiskovTooltipComponentChanged(target, this.modifier, state, style, this.value, extra, this.flag, content, composer, this.changed, this.defaults);
      }
      case 1: {
         TooltipHandler target = (TooltipHandler)this.target;
         AdSlotSize style = (AdSlotSize)this.style;
         ActionCallback state = (ActionCallback)this.state;
         AuthDebugIapsScreenKt extra = (AuthDebugIapsScreenKt)this.extra;
         Function2 content = (Function2)this.content;
         Composer composer = (Composer)composerObj;
         ((Integer)changedObj).intValue();
         int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         // Unlike kind 0, style and value come before state here, matching this constructor's
         // parameter order.
         TooltipKt.LiskovTooltip_WQoxGM4(target, this.modifier, style, this.value, state, extra, this.flag, content, composer, updateChangedFlags, this.defaults);
         return Unit.INSTANCE;
      }
      default: {
         String target = (String)this.target;
         String state = (String)this.state;
         Function1 style = (Function1)this.style;
         Function0 extra = (Function0)this.extra;
         FontFamily2 content = (FontFamily2)this.content;
         Composer composer = (Composer)composerObj;
         ((Integer)changedObj).intValue();
         int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         // The banner call passes modifier fourth and value just before the composer, so its
         // argument order differs from both tooltip branches.
         BannerInfoKt.BannerInfo_88mDfTA(target, state, style, this.modifier, this.flag, extra, content, this.value, composer, updateChangedFlags, this.defaults);
         return Unit.INSTANCE;
      }
      }
   }


   public TooltipContentLambda(TooltipHandler target, Modifier modifier, AdSlotSize style, long value, ActionCallback state, AuthDebugIapsScreenKt extra, boolean flag, Function2 content, int changed, int defaults) {
      this.kind = 1;
      this.target = target;
      this.modifier = modifier;
      this.style = style;
      this.value = value;
      this.state = state;
      this.extra = extra;
      this.flag = flag;
      this.content = content;
      this.changed = changed;
      this.defaults = defaults;
   }


   /**
    * Only constructor for kind 2. Its value parameter is forwarded as BannerInfo_88mDfTA's eighth
    * argument, and modifier moves from fourth parameter here to fourth argument there.
    */
   public TooltipContentLambda(String target, String state, Function1 style, Modifier modifier, boolean flag, Function0 extra, FontFamily2 content, long value, int changed, int defaults) {
      this.kind = 2;
      this.target = target;
      this.state = state;
      this.style = style;
      this.modifier = modifier;
      this.flag = flag;
      this.extra = extra;
      this.content = content;
      this.value = value;
      this.changed = changed;
      this.defaults = defaults;
   }
}
