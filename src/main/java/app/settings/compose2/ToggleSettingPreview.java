/*
 * Registers one preview entry, "ToggleSetting" in the "Settings" group, pairing a unique id string
 * with its composable content.
 */
package app.settings.compose2;

import weltatec.browser.BrowserComponent;

public abstract class ToggleSettingPreview {
   public static final BrowserComponent toggleSettingPreview = new BrowserComponent(
      "com.priraro.liskov.feature.settings.compose.menu_ToggleSettingPreview_null_Settings_ToggleSetting_0_null",
      "Settings",
      "ToggleSetting",
      ComposableSingletons$ToggleSettingPreviewKt.content
   );
}
