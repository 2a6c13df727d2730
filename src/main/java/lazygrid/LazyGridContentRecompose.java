/*
 * Restarts the LazyGrid composable with the exact arguments of an earlier call when Compose
 * recomposes that call's scope. The constructor captures every argument plus the change and
 * default bitmasks. invoke replays them with the composer supplied at restart and returns Unit.
 */
package lazygrid;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.foundation.w2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.sync2.ItemContent;

import androidx.compose.ui.Modifier;

public final class LazyGridContentRecompose implements Function2 {
   public final Modifier modifier;
   public final LazyGridState state;
   public final GridSlots slots;
   public final o3_2 contentPadding;
   public final boolean reverseLayout;
   public final boolean vertical;
   public final ItemContent itemContent;
   public final boolean userScrollEnabled;
   public final w2_2 overscrollEffect;
   public final androidx.compose.foundation.layout.w verticalArrangement;
   public final androidx.compose.foundation.layout.s_2 horizontalArrangement;
   public final Function1 content;
   /**
    * The two change bitmasks of the original call, passed on after updateChangedFlags.
    */
   public final int changed;
   public final int changed1;
   /**
    * Passed through to LazyGrid unchanged, unlike the two change masks.
    */
   public final int defaults;

   public LazyGridContentRecompose(Modifier modifier, LazyGridState state, GridSlots slots, o3_2 contentPadding, boolean reverseLayout, boolean vertical, ItemContent itemContent, boolean userScrollEnabled, w2_2 overscrollEffect, androidx.compose.foundation.layout.w verticalArrangement, androidx.compose.foundation.layout.s_2 horizontalArrangement, Function1 content, int changed, int changed1, int defaults) {
      this.modifier = modifier;
      this.state = state;
      this.slots = slots;
      this.contentPadding = contentPadding;
      this.reverseLayout = reverseLayout;
      this.vertical = vertical;
      this.itemContent = itemContent;
      this.userScrollEnabled = userScrollEnabled;
      this.overscrollEffect = overscrollEffect;
      this.verticalArrangement = verticalArrangement;
      this.horizontalArrangement = horizontalArrangement;
      this.content = content;
      this.changed = changed;
      this.changed1 = changed1;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composer, Object changedArg) {
      // The low bit is set before adjusting the first mask, so the restarted call is treated as
      // forced rather than skipped.
      int dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      // The second mask is adjusted without that bit.
      int dirty1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
      // Arguments keep their original order; the second argument of invoke is not used.
      LazyGridKt.LazyGrid(this.modifier, this.state, this.slots, this.contentPadding, this.reverseLayout, this.vertical, this.itemContent, this.userScrollEnabled, this.overscrollEffect, this.verticalArrangement, this.horizontalArrangement, this.content, (Composer) composer, dirty, dirty1, this.defaults);
      return Unit.INSTANCE;
   }
}
