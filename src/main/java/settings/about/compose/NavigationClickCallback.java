/*
 * Function0 click handler that sends one fixed action to AboutSettingsViewModel, chosen by mode.
 * Mode 0 sends BackPressed and mode 1 sends AppVersionTapped. Any other value sends
 * DebugCounterReset.
 */
package settings.about.compose;

import app.about.AboutSettingsViewModel;
import app.about.AppVersionTapped;
import app.about.BackPressed;
import app.about.DebugCounterReset;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationClickCallback implements Function0 {
   public final int mode;
   public final AboutSettingsViewModel navigation;

   public NavigationClickCallback(AboutSettingsViewModel aboutSettingsViewModel, int index) {
      this.mode = index;
      this.navigation = aboutSettingsViewModel;
   }

   @Override
   public final Object invoke() {
      switch (this.mode) {
         case 0:
            this.navigation.sendAction(BackPressed.INSTANCE);
            return Unit.INSTANCE;
         case 1:
            this.navigation.sendAction(AppVersionTapped.INSTANCE);
            return Unit.INSTANCE;
         // Every index other than 0 and 1 lands here, so an out-of-range mode still sends
         // DebugCounterReset.
         default:
            this.navigation.sendAction(DebugCounterReset.INSTANCE);
            return Unit.INSTANCE;
      }
   }
}
