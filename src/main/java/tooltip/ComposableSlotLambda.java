/*
 * Adapts a fixed text into a three-argument slot lambda. invoke receives a scope, a composer and a
 * changed mask, and forwards them with the text to one of twenty-one composable functions chosen
 * by kind. The scope is cast to u0 for kinds 13 and 14, to k0_2 for kind 19 and to RowScope for every
 * other kind, so each kind must be paired with a slot that supplies that scope type. The callee's
 * return value is returned as is, and the mask is forwarded without adjustment.
 */
package tooltip;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.k0_2;
import androidx.compose.foundation.layout.u0;
import androidx.compose.runtime.Composer;

import app.dispatch5.DividerComposables;
import app.player.ui2.PlayerScreenKt;
import app.ui.bottomsheet.CardComposables;
import app.player.composables.PlayerQueueEmptyStateKt;
import app.player.composables.PlaceholderSlot;
import midavex.compose.MidaVexScreenKt;
import compose.preview.LiskovEmptyStateKt;
import app.version.compose.VersionUpdateComposables;
import consent.notification.ButtonComposables;
import app.home3.MenuComposables;
import app.insider.event.ChapterPreviewSection;
import navigationbar.NavigationBarKt;
import app.settings.menu.ButtonSettingKt;

import kotlin.jvm.functions.Function3;

// Slot content lambda that passes a text to one of several composables; kind selects which one.
public final class ComposableSlotLambda implements Function3 {

   /**
    * Not checked by the constructor. Kinds 0 to 19 each have a branch, and every other value,
    * including negatives, reaches buttonSettingLabel in the default branch.
    */
   public final int kind;
   public final String text;


   /**
    * Text comes first and kind second. For example, new ComposableSlotLambda(label, 8) makes
    * invoke call PlayerScreenKt.headerQueueActionTextButtonContent with label.
    */
   public ComposableSlotLambda(String text, int kind) {
      this.kind = kind;
      this.text = text;
   }


   @Override
   public final Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
      switch(this.kind) {
      case 0: {
         RowScope scope = (RowScope)scopeObj;
         Composer composer = (Composer)composerObj;
         // Unboxing throws NullPointerException for a null mask, and the cast throws
         // ClassCastException for a non-Integer. This holds in every branch.
         int intValue = (Integer)changedObj;
         // The text goes first and the scope second, the same order used by every branch below.
         return TooltipKt.A11yTooltipCtaText(this.text, scope, composer, intValue);
      }
      case 1: {
         RowScope scope = (RowScope)scopeObj;
         Composer composer = (Composer)composerObj;
         int intValue = (Integer)changedObj;
         return TooltipKt.Material3TooltipCtaText(this.text, scope, composer, intValue);
      }
      case 2: {
         RowScope scope = (RowScope)scopeObj;
         Composer composer = (Composer)composerObj;
         int intValue = (Integer)changedObj;
         // Kinds 2 to 12 differ only in the callee; each still needs an RowScope scope.
         return DividerComposables.dividerLabel(this.text, scope, composer, intValue);
      }
      case 3: {
         RowScope scope = (RowScope)scopeObj;
         Composer composer = (Composer)composerObj;
         int intValue = (Integer)changedObj;
         return MidaVexScreenKt.showFollowButtonLabel(this.text, scope, composer, intValue);
      }
      case 4: {
         RowScope scope = (RowScope)scopeObj;
         Composer composer = (Composer)composerObj;
         int intValue = (Integer)changedObj;
         return LiskovEmptyStateKt.emptyStateButtonContent(this.text, scope, composer, intValue);
      }
      case 5: {
         RowScope scope = (RowScope)scopeObj;
         Composer composer = (Composer)composerObj;
         int intValue = (Integer)changedObj;
         return VersionUpdateComposables.composePrimaryButtonContent(this.text, scope, composer, intValue);
      }
      case 6: {
         RowScope scope = (RowScope)scopeObj;
         Composer composer = (Composer)composerObj;
         int intValue = (Integer)changedObj;
         // Kinds 5 and 6 both call VersionUpdateComposables, so the kind number, not the class,
         // picks between button content and a bullet line.
         return VersionUpdateComposables.composeBulletTextLine(this.text, scope, composer, intValue);
      }
      case 7: {
         RowScope scope = (RowScope)scopeObj;
         Composer composer = (Composer)composerObj;
         int intValue = (Integer)changedObj;
         return PlayerScreenKt.queueEmptyStateContent(this.text, scope, composer, intValue);
      }
      case 8: {
         RowScope scope = (RowScope)scopeObj;
         Composer composer = (Composer)composerObj;
         int intValue = (Integer)changedObj;
         return PlayerScreenKt.headerQueueActionTextButtonContent(this.text, scope, composer, intValue);
      }
      case 9: {
         RowScope scope = (RowScope)scopeObj;
         Composer composer = (Composer)composerObj;
         int intValue = (Integer)changedObj;
         return CardComposables.labelContent(this.text, scope, composer, intValue);
      }
      case 10: {
         RowScope scope = (RowScope)scopeObj;
         Composer composer = (Composer)composerObj;
         int intValue = (Integer)changedObj;
         return CardComposables.textContent(this.text, scope, composer, intValue);
      }
      case 11: {
         RowScope scope = (RowScope)scopeObj;
         Composer composer = (Composer)composerObj;
         int intValue = (Integer)changedObj;
         return ButtonComposables.buttonText(this.text, scope, composer, intValue);
      }
      case 12: {
         RowScope scope = (RowScope)scopeObj;
         Composer composer = (Composer)composerObj;
         int intValue = (Integer)changedObj;
         return ButtonComposables.buttonLabel(this.text, scope, composer, intValue);
      }
      case 13: {
         // Kinds 13 and 14 expect a u0 scope. An RowScope passed here fails the cast before
         // MenuComposables is reached.
         u0 scope = (u0)scopeObj;
         Composer composer = (Composer)composerObj;
         int intValue = (Integer)changedObj;
         return MenuComposables.itemText(this.text, scope, composer, intValue);
      }
      case 14: {
         u0 scope = (u0)scopeObj;
         Composer composer = (Composer)composerObj;
         int intValue = (Integer)changedObj;
         return MenuComposables.itemLabel(this.text, scope, composer, intValue);
      }
      case 15: {
         RowScope scope = (RowScope)scopeObj;
         Composer composer = (Composer)composerObj;
         int intValue = (Integer)changedObj;
         return ChapterPreviewSection.outlinedButtonLabel(this.text, scope, composer, intValue);
      }
      case 16: {
         RowScope scope = (RowScope)scopeObj;
         Composer composer = (Composer)composerObj;
         int intValue = (Integer)changedObj;
         return PlayerQueueEmptyStateKt.invokeOutlinedButtonContent(this.text, scope, composer, intValue);
      }
      case 17: {
         RowScope scope = (RowScope)scopeObj;
         Composer composer = (Composer)composerObj;
         int intValue = (Integer)changedObj;
         return PlaceholderSlot.slotContent(this.text, scope, composer, intValue);
      }
      case 18: {
         RowScope scope = (RowScope)scopeObj;
         Composer composer = (Composer)composerObj;
         int intValue = (Integer)changedObj;
         return NavigationBarKt.badgeLabelContent(this.text, scope, composer, intValue);
      }
      case 19: {
         // Only kind 19 casts to k0_2, so badgeContent and badgeLabelContent need different scope
         // types even though both are in NavigationBarKt.
         k0_2 scope = (k0_2)scopeObj;
         Composer composer = (Composer)composerObj;
         int intValue = (Integer)changedObj;
         return NavigationBarKt.badgeContent(this.text, scope, composer, intValue);
      }
      default: {
         // Also handles kind 20 and any unexpected value, all of which expect an RowScope scope.
         RowScope scope = (RowScope)scopeObj;
         Composer composer = (Composer)composerObj;
         int intValue = (Integer)changedObj;
         return ButtonSettingKt.buttonSettingLabel(this.text, scope, composer, intValue);
      }
      }
   }
}
