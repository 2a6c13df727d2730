/*
 * Adapts a captured string and integer flags to Compose's two-argument content lambda shape, with
 * an id choosing one of ten targets. Most branches forward the composer, flags and text to a
 * helper. Three branches call the target composable directly after adjusting the flags.
 */
package app.version.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import weltatec.ComponentCardTitleKt;
import weltatec.ComponentComposables;
import weltatec.WeltatecErrorScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.compose.button.FollowButtonKt;

import feed.compose.PopularInYourCollectionKt;

import menu.MenuComposables;

import uf0.QuickLinksGridKt;

import app.dialog.LiskovAlertDialogKt;

public final class ComposableArgsDispatcher implements Function2 {
   public final int id;
   public final int flags;
   public final String text;

   /**
    * This constructor always selects id 5, the follow-button branch.
    */
   public ComposableArgsDispatcher(int flags, String text) {
      this.id = 5;
      this.flags = flags;
      this.text = text;
   }

   @Override
   public final Object invoke(Object a, Object b) {
      int id = this.id;
      Composer composer = (Composer) a;
      Integer integer = (Integer) b;
      switch (id) {
         case 0:
            // getClass() and intValue() only force a null check on the second argument, and its
            // value is not used in these branches.
            integer.getClass();
            return VersionUpdateComposables.composeVersionUpdateBodyText(composer, flags, text);
         case 1: {
            integer.intValue();
            // Cases 1, 2 and 4 ignore the invocation's integer beyond unboxing it. They set bit 0
            // of the captured flags before updateChangedFlags, so captured flags 6 become 7 before
            // the call.
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
            MenuComposables.MenuGroupHeader(text, composer, updateChangedFlags);
            return Unit.INSTANCE;
         }
         case 2: {
            integer.intValue();
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
            ComponentCardTitleKt.ComponentCardTitle(text, composer, updateChangedFlags);
            return Unit.INSTANCE;
         }
         case 3:
            integer.getClass();
            return ComponentComposables.componentContent(composer, flags, text);
         case 4: {
            integer.intValue();
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
            WeltatecErrorScreenKt.WeltatecErrorScreen(text, composer, updateChangedFlags);
            return Unit.INSTANCE;
         }
         case 5:
            // Only this branch passes both the captured flags and the invocation's integer to its
            // target.
            int intValue = integer;
            return FollowButtonKt.followButtonContent(flags, text, composer, intValue);
         case 6:
            integer.getClass();
            return PopularInYourCollectionKt.callPiyTagBadge(composer, flags, text);
         case 7:
            integer.getClass();
            return QuickLinksGridKt.rerunQuickLinkCardArtwork(composer, flags, text);
         case 8:
            integer.getClass();
            return LiskovAlertDialogKt.invokeDialogText(composer, flags, text);
         // Id 9 and every unmatched id, negative ones included, reach this call.
         default:
            integer.getClass();
            return LiskovAlertDialogKt.invokeDialogTitle(composer, flags, text);
      }
   }

   public ComposableArgsDispatcher(String text, int flags, int id) {
      this.id = id;
      this.text = text;
      this.flags = flags;
   }
}
